package unnamed;

/**
 * State of the colour panel (ItemListFragment): actionEvent an item tapped, changeEvent
 * {item, hue} from a row's slider, dataEvent the reset button, stateData the item being edited.
 */
public final class ItemListViewModel extends ViewModel {
    public final ObservableValue actionEvent = new ObservableValue();
    public final ObservableValue changeEvent = new ObservableValue();
    public final ObservableValue dataEvent = new ObservableValue();
    public final ObservableValue stateData = new ObservableValue();
}
