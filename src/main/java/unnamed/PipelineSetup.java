package unnamed;

/**
 * Setup wires two category loaders and a flag into one MediatorLiveData; all three report to a single
 * callback.
 */
public final class PipelineSetup extends ViewModel {

	public final MediatorLiveData resultStream;

	public PipelineSetup( ClipartRepository source1, TemplateRepository source2 ) {
		var flag = new ObservableValue();
		var first = (MediatorLiveData) new CategoryLoader( source1, source1.executors,
				0 ).result;
		var second = (MediatorLiveData) new CategoryLoader( source2, source2.executors,
				2 ).result;

		resultStream = new MediatorLiveData( 0 );

		var conditionCallback = new DeleteRunnable( 10, this, first, second );

		// each source reports to the shared callback under its own index
		resultStream.addSource( first, new SourceObserver( 0, conditionCallback ) );
		resultStream.addSource( second, new SourceObserver( 1, conditionCallback ) );
		resultStream.addSource( flag, new SourceObserver( 2, conditionCallback ) );
		// Set only after all three sources are registered, so the callback sees index 2 once every
		// observer is attached.
		flag.setValue( Boolean.TRUE );
	}
}
