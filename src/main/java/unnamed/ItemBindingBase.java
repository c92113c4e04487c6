/*
 * Abstract data-binding base for a list item with a photo, an icon, a title and a badge image. It
 * keeps the bound views as final fields and the bindable values (visibility, count, image Uri and
 * click handlers) as mutable fields. Subclasses implement the setters that store a value and
 * schedule a rebind.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemBindingBase extends androidx.databinding.ViewDataBinding {

  public final SimpleDraweeView photoView;

  public final ImageView iconView;

  public final TextView titleView;

  public final ImageView badgeView;

  /**
   * Boxed types let each value stay null until it is first set.
   */
  public Boolean visible;

  public Integer count;

  public Uri imageUri;

  public View.OnClickListener clickListener;

  public View.OnLongClickListener longClickListener;

  public ItemBindingBase(Object obj, View view, ImageView imageView, SimpleDraweeView simpleDraweeView, TextView textView, ImageView imageView2) {
    // Zero tells ViewDataBinding that this binding observes no local observable fields.
    super(0, view, obj);
    this.iconView = imageView;
    this.photoView = simpleDraweeView;
    this.titleView = textView;
    this.badgeView = imageView2;
  }

  public abstract void setClickListener(View.OnClickListener onClickListener);

  public abstract void setModel(ItemModel model);

  public abstract void setCount(Integer num);

  public abstract void setVisible(Boolean bool);

  public abstract void setImageUri(Uri uri);
}
