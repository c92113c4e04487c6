/*
 * Creates one of three service objects on each get call, choosing by the id fixed at construction
 * and feeding it values pulled from five providers. The same five slots carry different types per
 * id, so the casts in a branch succeed only when the providers were supplied for that id.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SwitchingProvider implements Provider {
  public final int id;

  public final BaseProvider firstProvider;

  public final BaseProvider secondProvider;

  public final BaseProvider thirdProvider;

  public final BaseProvider fourthProvider;

  public final BaseProvider fifthProvider;

  public SwitchingProvider(BaseProvider firstProvider, BaseProvider secondProvider, Provider thirdProvider,
      BaseProvider fourthProvider, BaseProvider fifthProvider, int id) {
    this.id = id;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  // Builds one of three objects from the same five providers, chosen by id
  @Override
  public final Object get() {
    int id = this.id;
    BaseProvider fifth = this.fifthProvider;
    BaseProvider fourth = this.fourthProvider;
    BaseProvider third = this.thirdProvider;
    BaseProvider second = this.secondProvider;
    BaseProvider first = this.firstProvider;
    // Ids 0 and 1 are matched exactly; any other id, not only 2, takes the default branch and
    // builds the SQL repository.
    switch (id) {
      case 0:
        {
          // Nothing is cached here: each call pulls values from the providers again and returns a
          // new object.
          TimeSource firstTimeSource = (TimeSource) first.get();
          TimeSource secondTimeSource = (TimeSource) second.get();
          EventScheduler scheduler = (EventScheduler) third.get();
          UploadService uploadService = (UploadService) fourth.get();
          WorkSetup workSetup = (WorkSetup) fifth.get();
          return new RuntimeService(firstTimeSource, secondTimeSource, scheduler, uploadService, workSetup);
        }
      case 1:
        {
          Executor executor = (Executor) first.get();
          BackendLookup backendLookup = (BackendLookup) second.get();
          WorkDispatcher workDispatcher = (WorkDispatcher) third.get();
          EventRepository eventRepository = (EventRepository) fourth.get();
          SyncGuard syncGuard = (SyncGuard) fifth.get();
          return new ExecutorScheduler(executor, backendLookup, workDispatcher, eventRepository, syncGuard);
        }
      default:
        {
          TimeSource firstTimeSource = (TimeSource) first.get();
          TimeSource secondTimeSource = (TimeSource) second.get();
          Object config = third.get();
          Object schemaHelper = fourth.get();
          // The fifth provider is handed over itself rather than its value, so get is not called
          // on it in this branch.
          BaseProvider lastProvider = this.fifthProvider;
          return new SqlEventRepository(firstTimeSource, secondTimeSource, (StoreConfig) config,
              (SchemaHelper) schemaHelper, lastProvider);
        }
    }
  }
}
