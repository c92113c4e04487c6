/*
 * Copies a changed widget value from the text-tool binding into its state: kind 0 sends the
 * picker's selected color, and any other kind sends the checkbox state to bold.
 */
package unnamed;

public final class ColorOrCheckListener implements Listener {
    public final EditorFragmentToolTextBinding owner;

    public final int kind;

    public ColorOrCheckListener(EditorFragmentToolTextBinding owner, int kind) {
      this.kind = kind;
      this.owner = owner ;
    }


    @Override
    public final void onChanged() {
      switch (kind) {
        case 0:
          int selectedColor = owner.colorPicker.getSelectedColor();
          TextToolState colorState = owner.state;
          // Nothing is written while the binding has no state or the observable is null, so such a
          // change is dropped.
          if (colorState != null) {
            ObservableValue colorObservable = colorState.color;
            if (colorObservable != null) {
              colorObservable.setValue(Integer.valueOf(selectedColor));
            }
          }
          break;

        default:
          boolean isChecked = owner.checkBox.isChecked();
          TextToolState boldState = owner.state;
          if (boldState != null) {
            ObservableValue checkedObservable = boldState.bold;
            if (checkedObservable != null) {
              checkedObservable.setValue(Boolean.valueOf(isChecked));
            }
          }
          break;
      }
    }
}
