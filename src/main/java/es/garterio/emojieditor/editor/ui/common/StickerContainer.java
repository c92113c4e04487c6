/*
 * Hosts sticker views and turns each touch stream into selection, two-finger rotation and one- or
 * two-finger dragging, with pinch scaling and other gestures handed to detectors whose listeners
 * hold this container. onTouchEvent is the single entry point. Each event first picks or keeps
 * selectedView through findStickerAt, then feeds the scale detector, the rotation state in
 * rotationHelper, the drag state in dragHelper and the gesture detector, in that order. The
 * rotation and drag steps read the selected child's StickerLayoutParams, so a sticker that is
 * lockable and locked is neither turned nor moved. A child found by id as the delete icon is shown
 * while a deletable sticker is dragged, turns red when the drag point enters deleteBounds, and is
 * hidden when the touch ends.
 */
package es.garterio.emojieditor.editor.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import es.garterio.emojieditor.R;

import unnamed.ListenerAdapter;
import unnamed.ViewTintCompat;
import unnamed.EditorStickerListener;
import unnamed.EditorFragment;
import unnamed.EditorFragmentEditorBinding;
import unnamed.ScaleListener;
import unnamed.GestureListener;
import unnamed.DelegatingTaskHolder;
import unnamed.StickerLayoutParams;
import unnamed.StickerListener;
import unnamed.AlphaEndAction;
import unnamed.RotationHelper;
import unnamed.DragHelper;

public class StickerContainer extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Drag threshold in pixels for a fresh gesture; while a scale, rotation or drag is already
     * running, onTouchEvent sets the drag slop to zero instead.
     */
    public final int touchSlop;
    public ViewGroup deleteIcon;
    /**
     * Rebuilt by onLayout and tested against the rounded drag point while a deletable sticker is
     * dragged.
     */
    public Rect deleteBounds;
    /**
     * Holds the current highlight, so setDeleteIconFocus acts only when it changes.
     */
    public boolean deleteFocused;
    public boolean deleteEnabled = true;
    /**
     * 56dp converted to pixels with the display density, so 112px at density 2; findStickerAt
     * widens smaller hit rectangles to this size.
     */
    public final float minHitSize;

    /**
     * Set on each ACTION_DOWN and cleared by the first raiseSticker call with isTouch false, which
     * limits those raises to one per touch sequence.
     */
    public boolean touchActive;
    public StickerListener listener;

    /**
     * Sticker the current touch acts on. Hit tests set it on a down and on a second pointer, the
     * rotation and drag steps read it, and it is cleared when the touch ends.
     */
    public View selectedView;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final DragHelper dragHelper;
    public final RotationHelper rotationHelper;


    public StickerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        ScaleListener scaleListener = new ScaleListener(this);
        // The rotation and drag callbacks keep this container as their target and delegate, which
        // onTouchEvent casts back to reach selectedView and listener.
        ListenerAdapter rotationListener = new ListenerAdapter(28, this);
        DelegatingTaskHolder dragListener = new DelegatingTaskHolder(27, this);
        GestureListener gestureListener = new GestureListener(this);

        setChildrenDrawingOrderEnabled(true);

        selectedView = null;

        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        // Quick scale is off, so a double tap followed by a drag does not start a scale.
        scaleDetector.setQuickScaleEnabled(false);
        rotationHelper = new RotationHelper(rotationListener);
        dragHelper = new DragHelper(dragListener);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        minHitSize = getResources().getDisplayMetrics().density * 56;
        // Children may draw outside their bounds and this view's padding, so moved, scaled or
        // rotated stickers are not cut off at the edges.
        setClipChildren(false);
        setClipToPadding(false);

        // the touch slop is capped at 1dp
        int systemSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        int convertedSlop =
            Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

        // At density 3, 1dp rounds to 3px, so there the slop never exceeds 3px, however large the
        // system value is.
        touchSlop = Math.min(systemSlop, convertedSlop);
    }

    /**
     * Highlights or clears the delete icon. It does nothing while deletion is disabled or when the
     * state is unchanged, so the haptic pulse fires once per entry into the drop area. It expects
     * the icon's first child to be a TextView and its second an AppCompatImageView, and both are
     * recolored red when focused and white otherwise.
     */
    private void setDeleteIconFocus(boolean focused) {
        if (!deleteEnabled) return;
        if (deleteFocused == focused) return;
        deleteFocused = focused;
        if (deleteFocused) {
            // FLAG_IGNORE_GLOBAL_SETTING plays the feedback even when haptic feedback is turned
            // off in the system settings.
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        ((TextView) deleteIcon.getChildAt(0)).setTextColor(deleteFocused ? 0xffe00000 : Color.WHITE);
        ((AppCompatImageView) deleteIcon.getChildAt(1)).setColorFilter(deleteFocused ? 0xffe00000 : Color.WHITE);
        ViewTintCompat.applyTint(deleteIcon.getChildAt(1), ColorStateList.valueOf(deleteFocused ? 0xffe00000 : Color.WHITE));
    }

    /**
     * Brings the sticker to the front when its params allow it. With isTouch true it always runs
     * and leaves touchActive alone. With isTouch false it runs only while touchActive is set and
     * then clears it, so onTouchEvent raises a sticker at most once per touch sequence.
     */
    public final void raiseSticker(View sticker, boolean isTouch) {
        if (sticker != null && (touchActive || isTouch)) {
            StickerLayoutParams params = (StickerLayoutParams) sticker.getLayoutParams();
            if (params.bringToFront) bringChildToFront(sticker);
            if (!isTouch) touchActive = false;
        }
    }

    /**
     * Returns the child whose widened hit area contains the point, scanning from the last child
     * down to the first, so later children win; returns null when none matches.
     */
    public final View findStickerAt(int x, int y) {
        int numChildren = getChildCount();
        View result = null;
        Rect stickerRect = new Rect();
        RectF stickerRectF;
        float dx, dy;
        StickerLayoutParams p;
        float[] origin;
        Matrix startMatrix, unrotate;
        for (int i = numChildren - 1; i >= 0; i--) {
            result = getChildAt(i);
            p = (StickerLayoutParams) result.getLayoutParams();
            // A child is skipped when it is untouchable or when it is lockable and locked. A child
            // that is not lockable is also skipped when it is the delete icon while deletion is
            // enabled.
            if (!p.touchable || (p.lockable ? p.locked : deleteEnabled && result == deleteIcon)) {
                result = null;
                continue;
            }

            // Transformed children are tested in an unrotated frame. The corners (0,0) and
            // (width,height) go through the view matrix and are moved by left and top into this
            // view's coordinates. Both they and the touch point are then rotated back by the
            // child's rotation about this view's origin, so the axis-aligned test matches the
            // rotated sticker.
            if (result.getMatrix() != null
                && !result.getMatrix().isIdentity()) {
                origin = new float[4];
                origin[0] = 0;
                origin[1] = 0;
                origin[2] = result.getWidth();
                origin[3] = result.getHeight();
                startMatrix = result.getMatrix();
                startMatrix.mapPoints(origin);
                for (int j = 0; j < 4; j += 2) {
                    origin[j] += result.getLeft();
                    origin[j+1] += result.getTop();
                }
                unrotate = new Matrix();
                unrotate.setRotate(-result.getRotation());
                unrotate.mapPoints(origin);
                stickerRectF = new RectF(origin[0], origin[1], origin[2], origin[3]);
                float[] touchPoint = {(float)x, (float)y};
                unrotate.mapPoints(touchPoint);

                // The hit area is widened symmetrically to minHitSize. For example, 40px wide with
                // minHitSize 112 gives dx = 36 on each side, so the area is 112px wide.
                if(stickerRectF.width() < minHitSize) {
                    dx = (minHitSize - stickerRectF.width()) / 2;
                    stickerRectF.left -= dx;
                    stickerRectF.right += dx;
                }
                if(stickerRectF.height() <= minHitSize) {
                    dy = (minHitSize - stickerRectF.height()) / 2;
                    stickerRectF.top -= dy;
                    stickerRectF.bottom += dy;
                }

                if (stickerRectF.contains(touchPoint[0], touchPoint[1])) break;
            } else {
                // Untransformed children use the layout hit rectangle. The compound assignments
                // below truncate each new int edge, so a left of 100 with dx 36.5 becomes 63.
                result.getHitRect(stickerRect);
                if(stickerRect.width() < minHitSize) {
                    dx = (minHitSize - stickerRect.width()) / 2;
                    stickerRect.left -= dx;
                    stickerRect.right += dx;
                }
                if(stickerRect.height() <= minHitSize) {
                    dy = (minHitSize - stickerRect.height()) / 2;
                    stickerRect.top -= dy;
                    stickerRect.bottom += dy;
                }
                if (stickerRect.contains(x, y)) break;
            }
            // Reached only on a miss, so a fully scanned list returns null.
            result = null;
        }
        return result;
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof StickerLayoutParams;
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int index) {
        if (deleteIcon.getVisibility() != VISIBLE) return index;
        // the order is:
        // all the children except for the delete button, followed by the delete button itself
        int deleteIndex = -1;
        int numChildren = getChildCount();
        for (int pos = 0; pos < numChildren; pos++) {
            if (getChildAt(pos) == deleteIcon) {
                deleteIndex = pos;
                break;
            }
        }
        if (index < deleteIndex) return index;
        if (index == deleteIndex) return childCount - 1;
        return index - 1;
    }

    @Override
    public final void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Looks up the delete icon only while it is still unknown and starts it hidden; the drop
        // area below is recomputed on every layout.
        if (deleteIcon == null) {
            deleteIcon = findViewById(R.id.delete_icon);
            if (deleteIcon != null) deleteIcon.setVisibility(GONE);
        }

        if (deleteIcon == null) return;

        // Rebuilt on every layout, in this view's own coordinates, as touches are. It spans the
        // icon's width and a band of the icon's height ending at this view's bottom edge, and that
        // band is then extended down by its own height. For example, a 100px icon in a view 1000px
        // high gives top 900 and bottom 1100.
        deleteBounds = new Rect();
        deleteBounds.set(deleteIcon.getLeft(), bottom - top - deleteIcon.getHeight(),
            deleteIcon.getRight(), bottom - top);

        deleteBounds.bottom += deleteBounds.height();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        // Computed from state left by earlier events, before this event updates it. It decides
        // whether a second pointer reselects, what the drag slop is, and whether the selected
        // sticker is raised.
        final boolean multitouch =
            scaleDetector.isInProgress() || rotationHelper.rotating || dragHelper.dragging;

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A down that hits nothing leaves selectedView as it was, which is null after the
            // previous touch ended.
            View selected = findStickerAt(Math.round(event.getX()), Math.round(event.getY()));
            if (selected != null) {
                selectedView = selected;
            }
            touchActive = true;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() >= 2  && !multitouch) {
            View selected = findStickerAt(Math.round((event.getX(0) + event.getX(1)) / 2f),
                Math.round((event.getY(0) + event.getY(1)) / 2f));
            if (selected != null) selectedView = selected;
        }

        // While a scale, rotation or drag is already running, any movement of the drag point
        // starts a drag.
        dragHelper.touchSlop = multitouch ? 0 : touchSlop;
        scaleDetector.onTouchEvent(event);

        // rotation with two fingers
        RotationHelper rotation = rotationHelper;
        ListenerAdapter rotationCallback = rotation.listener;
        int rotationAction = event.getActionMasked();
        if (rotationAction == MotionEvent.ACTION_MOVE) {
            // Once a rotation has begun without a movable sticker, later moves skip the angle
            // update until rotation is reset.
            if (event.getPointerCount() >= 2 && (!rotation.rotating || rotation.rotatingSticker)) {
                // atan2 of the vector from pointer 0 to pointer 1 gives angles from -180 to 180
                // degrees.
                rotation.currentAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                    event.getX(1) - event.getX(0)));
                boolean wasRotating = rotation.rotating;
                // rotating starts once the fingers turned by 5 degrees
                if (!wasRotating && !(Math.abs(rotation.startAngle - rotation.currentAngle) < 5f)) {
                    rotation.rotating = true;
                    View sticker = ((StickerContainer) rotationCallback.target).selectedView;
                    boolean canRotate;
                    if (sticker != null) {
                        StickerLayoutParams params = (StickerLayoutParams) sticker.getLayoutParams();
                        canRotate = !params.lockable || !params.locked;
                    } else {
                        canRotate = false;
                    }
                    rotation.rotatingSticker = canRotate;
                }
                // The move that crosses the threshold only resets previousAngle. The 5 degrees
                // turned before it are therefore not applied, and the sticker starts turning from
                // the fingers' current position.
                if (!wasRotating) {
                    rotation.previousAngle = rotation.currentAngle;
                } else if (rotation.rotating && rotation.rotatingSticker) {
                    View sticker = ((StickerContainer) rotationCallback.target).selectedView;
                    if (sticker != null) {
                        StickerLayoutParams params = (StickerLayoutParams) sticker.getLayoutParams();
                        if (!params.lockable || !params.locked) {
                            // Adds the turn since the last move to the sticker's rotation and
                            // wraps it once into 0..360, so 350 plus 15 gives 365, stored as 5.
                            float angle = rotation.currentAngle - rotation.previousAngle + sticker.getRotation();
                            if (angle < 0f) {
                                angle += 360f;
                            } else if (angle > 360f) {
                                angle -= 360f;
                            }
                            sticker.setRotation(angle);
                            rotation.previousAngle = rotation.currentAngle;
                        }
                    }
                }
            }
        } else if (rotationAction == MotionEvent.ACTION_POINTER_DOWN) {
            // The pointer count includes the finger just added, so this records the reference
            // angle when the second finger lands.
            if (event.getPointerCount() == 2) {
                float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                    event.getX(1) - event.getX(0)));
                rotation.currentAngle = angle;
                rotation.previousAngle = angle;
                rotation.startAngle = angle;
            }
        } else if (rotationAction == MotionEvent.ACTION_POINTER_UP) {
            // The count still includes the lifting finger, so a value of 2 means one finger
            // remains and rotation stops.
            if (event.getPointerCount() == 2 && rotation.rotating) {
                rotation.rotating = false;
                rotation.rotatingSticker = false;
            }
        } else if (rotationAction == MotionEvent.ACTION_DOWN || rotationAction == MotionEvent.ACTION_UP
            || rotationAction == MotionEvent.ACTION_CANCEL) {
            if (rotation.rotating) {
                rotation.rotating = false;
                rotation.rotatingSticker = false;
            }
        }

        // dragging
        DragHelper drag = dragHelper;
        int dragAction = event.getActionMasked();
        // Tracking starts at the down point. lastX and lastY change only once dragging has begun,
        // so until then the delta is measured from the down point and the slop compares total
        // travel.
        if (dragAction == MotionEvent.ACTION_DOWN) {
            drag.tracking = true;
            drag.lastX = event.getX();
            drag.lastY = event.getY();
            drag.pointerCount = 1;
            drag.moveCount = 0;
        } else {
            DelegatingTaskHolder dragCallback = drag.listener;
            // updateStickerPosition is sent only if the movement actually became a drag. A
            // cancelled touch ends the drag as a lifted finger does.
            if (dragAction == MotionEvent.ACTION_UP || dragAction == MotionEvent.ACTION_CANCEL) {
                if (drag.dragging) {
                    dragCallback.updateStickerPosition(drag);
                    drag.dragging = false;
                }
                drag.tracking = false;
                drag.moveCount = 0;
            } else if (dragAction == MotionEvent.ACTION_MOVE) {
                if (drag.tracking) {
                    float x;
                    float y;
                    // With two or more pointers the drag follows the midpoint of the first two.
                    if (event.getPointerCount() >= 2) {
                        x = (event.getX(0) + event.getX(1)) * 0.5f;
                        y = (event.getY(0) + event.getY(1)) * 0.5f;
                    } else {
                        x = event.getX();
                        y = event.getY();
                    }
                    float deltaX = drag.deltaX = x - drag.lastX;
                    float deltaY = drag.deltaY = y - drag.lastY;
                    // Crossing the slop starts a drag only for a selected sticker that is not
                    // locked. Otherwise tracking stops, and only the next ACTION_DOWN turns it
                    // back on, so this touch never drags.
                    if (!drag.dragging && Math.hypot(deltaX, deltaY) > drag.touchSlop) {
                        View sticker = ((StickerContainer) dragCallback.delegate).selectedView;
                        if (sticker != null) {
                            StickerLayoutParams params = (StickerLayoutParams) sticker.getLayoutParams();
                            if (!params.lockable || !params.locked) {
                                StickerListener stickerListener = ((StickerContainer) dragCallback.delegate).listener;
                                if (stickerListener != null) {
                                    // The listener is cast to EditorStickerListener. Its
                                    // fragment's drag hint is shown at full opacity and then faded
                                    // out over the fade_duration resource.
                                    EditorFragment fragment = ((EditorStickerListener) stickerListener).fragment;
                                    View dragHint = ((EditorFragmentEditorBinding) fragment.binding.target).dragHint;
                                    dragHint.setVisibility(VISIBLE);
                                    dragHint.setAlpha(1f);
                                    dragHint.animate().alpha(0f).setDuration(fragment.getResources().getInteger(R.integer.fade_duration))
                                        .withEndAction(new AlphaEndAction(26, dragHint)).start();
                                }
                                StickerContainer container = (StickerContainer) dragCallback.delegate;
                                // The delete icon appears only for deletable stickers while
                                // deletion is enabled. Bringing it to the front makes it the last
                                // child, drawn above the stickers.
                                if (container.deleteEnabled && params.deletable) {
                                    container.deleteIcon.setVisibility(VISIBLE);
                                    container.bringChildToFront(container.deleteIcon);
                                }
                                drag.dragging = true;
                            } else {
                                drag.tracking = false;
                            }
                        } else {
                            drag.tracking = false;
                        }
                    }
                    // On the first dragging move, the whole travel since the down point, slop
                    // included, is applied at once, so the sticker catches up with the finger.
                    if (drag.dragging) {
                        drag.lastX = x;
                        drag.lastY = y;
                        View sticker = ((StickerContainer) dragCallback.delegate).selectedView;
                        if (sticker != null) {
                            StickerLayoutParams params = (StickerLayoutParams) sticker.getLayoutParams();
                            if (!params.lockable || !params.locked) {
                                sticker.setTranslationX(sticker.getTranslationX() + drag.deltaX);
                                sticker.setTranslationY(sticker.getTranslationY() + drag.deltaY);
                                StickerContainer container = (StickerContainer) dragCallback.delegate;
                                if (container.deleteEnabled && params.deletable) {
                                    // The drop test uses the drag point, not the sticker's bounds,
                                    // in this view's coordinates.
                                    container.setDeleteIconFocus(container.deleteBounds.contains(
                                        Math.round(drag.lastX), Math.round(drag.lastY)));
                                }
                            } else {
                                drag.tracking = false;
                            }
                        } else {
                            drag.tracking = false;
                        }
                        drag.moveCount++;
                    }
                }
            } else if (dragAction == MotionEvent.ACTION_POINTER_DOWN) {
                // When a second pointer joins, the reference moves to the new midpoint and the
                // deltas are zeroed, so switching from one finger to the midpoint causes no jump.
                if (drag.pointerCount < 2 && event.getPointerCount() >= 2) {
                    drag.lastX = (event.getX(0) + event.getX(1)) * 0.5f;
                    drag.lastY = (event.getY(0) + event.getY(1)) * 0.5f;
                    drag.deltaX = 0f;
                    drag.deltaY = 0f;
                }
                drag.pointerCount = event.getPointerCount();
            } else if (dragAction == MotionEvent.ACTION_POINTER_UP) {
                // Two pointers before this lift means one stays. The position is reported even if
                // no drag began, the reference moves to the remaining pointer, and tracking stops,
                // so the remaining finger does not drag until the next down.
                if (event.getPointerCount() == 2) {
                    dragCallback.updateStickerPosition(drag);
                    drag.lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                    drag.lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                    drag.tracking = false;
                    drag.dragging = false;
                    drag.moveCount = 0;
                }
                // The reported count still includes the lifting pointer, hence the minus one.
                drag.pointerCount = event.getPointerCount() - 1;
            }
        }

        gestureDetector.onTouchEvent(event);

        // Raises the selected sticker once a scale, rotation or drag was already running before
        // this event; raiseSticker's touchActive check keeps this to one raise per touch.
        if (multitouch) raiseSticker(selectedView, false);
        // At the end of the touch, the sticker is raised if that has not happened yet, the
        // selection is cleared and the delete icon is hidden.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (selectedView != null) raiseSticker(selectedView, false);
            selectedView = null;
            if (deleteIcon != null) deleteIcon.setVisibility(GONE);
        }

        return true;
    }

    /**
     * Disabling hides the icon at once; after that the drag steps and setDeleteIconFocus no longer
     * show or recolor it.
     */
    public void setDeleteEnabled(boolean enabled) {
        deleteEnabled = enabled;
        if (!enabled && deleteIcon != null) deleteIcon.setVisibility(GONE);
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the container.
        return new StickerLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        Context context = getContext();
        StickerLayoutParams params = new StickerLayoutParams(context, attrs);
        params.touchable = true;
        params.bringToFront = true;
        params.deletable = true;
        params.locked = false;
        params.lockable = true;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickerContainer_Layout);
        params.touchable = a.getBoolean(R.styleable.StickerContainer_Layout_layout_touchable, true);
        params.bringToFront = a.getBoolean(R.styleable.StickerContainer_Layout_layout_bringToFront, true);
        params.deletable = a.getBoolean(R.styleable.StickerContainer_Layout_layout_deletable, true);
        params.locked = a.getBoolean(R.styleable.StickerContainer_Layout_layout_locked, false);
        params.lockable = a.getBoolean(R.styleable.StickerContainer_Layout_layout_lockable, false);
        a.recycle();
        return params;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Wraps params of any other type; ViewGroup uses this conversion when checkLayoutParams
        // rejects them.
        return new StickerLayoutParams(lp);
    }
}
