/*
 * Binder interface exposing a remote item's fields: text such as title and body, a rating, image
 * and icon sources, wrapped objects and two lists.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface RemoteInfoService extends IInterface {

    String getTitle();

    String getSubtitle();

    ImageSource getImage();

    double getRating();

    ControllerSource getController();

    DetailsSource getDetails();

    IconSource getIcon();

    String getBody();

    WrappedObject getWrappedView();

    String getLabel();

    WrappedObject getWrappedContent();

    String getSourceName();

    String getActionText();

    List getItems();

    List getEntries();

}
