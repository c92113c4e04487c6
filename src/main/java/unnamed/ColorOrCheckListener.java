package unnamed;

public final class ColorOrCheckListener implements Listener {
    public final ColorPickerHolder owner;

    public final int kind;

    public ColorOrCheckListener(ColorPickerHolder owner, int i) {
      kind = i;
      this.owner = owner ;
    }


    @Override
    public final void onChanged() {
      switch (kind) {
        case 0:
          int selectedColor = owner.colorPicker.getSelectedColor();
          ListenerSet listener = owner.listenerSet;
          if (listener != null) {
            ObservableValue colorObservable = listener.color;
            if (colorObservable != null) {
              colorObservable.setValue(Integer.valueOf(selectedColor));
            }
          }
          break;

        default:
          boolean isChecked = owner.checkBox.isChecked();
          ListenerSet listenerSet2 = owner.listenerSet;
          if (listenerSet2 != null) {
            ObservableValue checkedObservable = listenerSet2.bold;
            if (checkedObservable != null) {
              checkedObservable.setValue(Boolean.valueOf(isChecked));
            }
          }
          break;
      }
    }
}
