/*
 * Handles a view click by eventType and casts owner to the type that kind expects. Kind 0 calls
 * the header's dismissProfile. Kind 1 empties a search bar's input and refreshes the bar. Kind 2
 * runs an action handler. Kind 3 flips a password field between masked and plain text and keeps
 * the caret. Kind 4 calls update with null on the presenter of a button owner. A kind not listed
 * does nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Library part of EditorClickListener (kinds 0-4: profile header, search bar clear, action
 * handler, password visibility toggle, presenter reset), kept out of the build; no app
 * code path creates these kinds.
 */
public final class EditorClickListenerLib {

	public final int eventType;

	public final Object owner;

	/**
	 * eventType picks the branch in onClick and fixes the type owner must have. A mismatched owner
	 * fails its cast when clicked.
	 */
	public EditorClickListenerLib(int eventType, Object owner) {
		this.eventType = eventType;
		this.owner = owner;
	}

	public final void onClick( android.view.View view ) {
		switch ( this.eventType ) {
			case 0: {
				HeaderCompact header = (HeaderCompact) this.owner;
				int type = HeaderCompact.TYPE;
				header.dismissProfile();
				throw null;
			}
			case 1: {
				SearchBar bar = (SearchBar) this.owner;
				EditText input = bar.input;
				// Without an input view the bar is left as it is, and refreshState is not called
				// either.
				if ( input != null ) {
					Editable text = input.getText();
					if ( text != null ) {
						text.clear();
					}
					bar.refreshState();
				}
				return;
			}
			case 2:
				((ActionHandler) owner).onAction();
				return;
			case 3: {
				PasswordField field = (PasswordField) owner;
				EditText textField = field.textField;
				if ( textField != null ) {
					// Caret position is read before the transformation is swapped so it can be
					// restored afterwards; a negative value means no selection and is not
					// restored.
					int selectionEnd = textField.getSelectionEnd();
					// Toggles the field: masked text becomes plain, anything else becomes masked.
					if ( field.textField != null
							&& field.textField.getTransformationMethod() instanceof PasswordTransformationMethod ) {
						field.textField.setTransformationMethod( null );
					} else {
						field.textField.setTransformationMethod( PasswordTransformationMethod.getInstance() );
					}
					if ( selectionEnd >= 0 ) {
						field.textField.setSelection( selectionEnd );
					}
					field.refreshState();
				}
				return;
			}
			case 4:
				( ( ButtonOwner ) owner ).presenter.update( null );
				return;
		}
	}
}
