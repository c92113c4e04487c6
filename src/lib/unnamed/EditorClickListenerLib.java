package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Library part of EditorClickListener (kinds 0-4: profile header, search bar clear, action
 * handler, password visibility toggle, presenter reset), moved out of the build verbatim; no app
 * code path creates these kinds.
 */
public final class EditorClickListenerLib {

	public final int eventType;

	public final Object owner;

	public EditorClickListenerLib(int eventType, Object owner) {
		this.eventType = eventType;
		this.owner = owner;
	}

	public final void onClick( android.view.View view ) {
		switch ( this.eventType ) {
			case 0: {
				HeaderCompact reporter = (HeaderCompact) this.owner;
				int type = HeaderCompact.TYPE;
				reporter.dismissProfile();
				throw null;
			}
			case 1: {
				SearchBar bar = (SearchBar) this.owner;
				EditText input = bar.input;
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
				EditText label = field.textField;
				if ( label != null ) {
					// Caret position is read before the transformation is swapped so it can be
					// restored afterwards; a negative value means no selection and is not
					// restored.
					int index = label.getSelectionEnd();
					// Toggles the field: masked text becomes plain, anything else becomes masked.
					if ( field.textField != null
							&& field.textField.getTransformationMethod() instanceof PasswordTransformationMethod ) {
						field.textField.setTransformationMethod( null );
					} else {
						field.textField.setTransformationMethod( PasswordTransformationMethod.getInstance() );
					}
					if ( index >= 0 ) {
						field.textField.setSelection( index );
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
