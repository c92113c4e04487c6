/*
 * Custom view that replays stored brush commands and turns touches into new strokes with the
 * current brush, drawing the stroke in progress above the stored ones. A touch down starts the
 * brush path and a fresh point list. Moves extend both. Up or cancel adds the last point. When a
 * listener is set, the finished stroke becomes a BrushCommand and a DrawPath, each appended to the
 * fragment's view model lists. Finished strokes go to the view model, not to the commands field,
 * which changes only through setCommands or direct assignment.
 */
package es.garterio.emojieditor.editor.ui.view.draw;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import es.garterio.emojieditor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrushCommand;
import unnamed.DrawCommand;
import unnamed.DrawPath;
import unnamed.DrawingFragment;
import unnamed.DrawingListener;
import unnamed.EditorDrawingListener;
import unnamed.NeonBrush;
import unnamed.PathDrawer;
import unnamed.PenBrush;

/**
 * View that renders the stored drawing commands and the stroke in progress.
 */

public class DrawingView extends View
{

    /**
     * Replayed by onDraw in list order, so later entries paint over earlier ones; when null, only
     * the current stroke is drawn.
     */
    public List<DrawCommand> commands;
    /**
     * Touch positions of the current stroke, truncated to int pixels (x 12.7 becomes 12); a new
     * list is made on each ACTION_DOWN and handed to the DrawPath when the stroke ends.
     */
    public ArrayList<Point> points;

    /**
     * Brush that receives touch input and draws the in-progress stroke; when null, touches are
     * still consumed but nothing is recorded.
     */
    public PathDrawer currentBrush;

    /**
     * Must be an EditorDrawingListener whenever non-null, because onTouchEvent casts it to reach
     * the fragment's view model.
     */
    public DrawingListener listener;


    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_HARDWARE,null);
        if(attrs != null){
            // Reads android:enabled from the layout with true as the default; the TypedArray is
            // recycled straight after and must not be used later.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawingView,0,0);

            setEnabled(a.getBoolean(R.styleable.DrawingView_android_enabled, true));

            a.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(commands != null)
        {
            // Every command is cast to BrushCommand. Type 0 requires a NeonBrush and any other
            // type requires a PenBrush, or the cast throws.
            for(DrawCommand cmd : commands)
            {
                float width;
                int color;
                width = ((BrushCommand) cmd).strokeWidth;
                color = ((BrushCommand) cmd).color;
                Path path = ((BrushCommand) cmd).path;
                PathDrawer brush = ((BrushCommand) cmd).brush;

                // Temporarily apply the command's color and width to its brush, then restore them
                switch (((BrushCommand) cmd).type)
                {
                    case 0:
                        NeonBrush neon = (NeonBrush) brush;
                        int neonColor = neon.getColor();
                        float neonWidth = neon.strokeWidth;
                        neon.setColor(color);
                        neon.setStrokeWidth(width);
                        // Base paint first, then overlay paint, so the overlay lies on top of the
                        // base along the same path.
                        canvas.drawPath(path, neon.basePaint);
                        canvas.drawPath(path,neon.overlayPaint);
                        neon.setColor(neonColor);
                        neon.setStrokeWidth(neonWidth);
                        break;
                    default:
                        PenBrush pen = (PenBrush) brush;
                        int penColor = pen.paint.getColor();
                        float penWidth = pen.strokeWidth;
                        pen.setColor(color);
                        pen.setStrokeWidth(width);
                        canvas.drawPath(path, pen.paint);
                        pen.setColor(penColor);
                        pen.setStrokeWidth(penWidth);
                        break;
                }
            }
        }

        // Drawn after every stored command, so the live stroke appears above the finished ones.
        if(currentBrush != null)
        {
            currentBrush.draw(canvas);
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so it neither draws nor consumes the gesture.
        if(!isEnabled()) return false;

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                if(currentBrush != null)
                {
                    // start() runs before moveTo() for every new stroke.
                    currentBrush.start();
                    currentBrush.moveTo(event.getX(), event.getY());
                    if(listener != null)
                    {
                        EditorDrawingListener drawingListener = (EditorDrawingListener) listener;
                        // Hides the editor controls while a finger is down; ACTION_UP or
                        // ACTION_CANCEL shows them again.
                        drawingListener.fragment.editorViewModel.controlsVisible.setValue(false);
                    }
                    points = new ArrayList<>();
                    points.add(new Point((int)event.getX(), (int)event.getY()));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a brush the move is still consumed and the view redrawn, but no point is
                // recorded.
                if(currentBrush == null)
                {
                    invalidate();
                    return true;
                }
                currentBrush.lineTo(event.getX(), event.getY());
                // Covers a move with no preceding down that created the list, for example when the
                // brush was null at touch down and set mid-gesture.
                if(points == null) points = new ArrayList<>();
                points.add(new Point((int)event.getX(), (int)event.getY()));
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled exactly like up, so a cancelled gesture still gets a final point
            // and, with a listener set, a committed stroke.
            case MotionEvent.ACTION_CANCEL:
                if(currentBrush != null)
                {
                    currentBrush.lineTo(event.getX(),event.getY());
                    if(points == null) points = new ArrayList<>();
                    points.add(new Point((int)event.getX(), (int)event.getY()));
                    if(listener != null)
                    {
                        // The command holds what the brush drew, while the DrawPath keeps the
                        // brush type name, width, color and raw points, so both view model lists
                        // grow by one entry per stroke.
                        BrushCommand cmd = currentBrush.createCommand();
                        DrawPath drawPath = new DrawPath();
                        drawPath.brush = currentBrush.getType().name();
                        drawPath.strokeWidth = currentBrush.getStrokeWidth();
                        drawPath.color = currentBrush.getColor();
                        drawPath.points = points;
                        DrawingFragment fragment = ((EditorDrawingListener) listener).fragment;
                        fragment.editorViewModel.controlsVisible.setValue(true);
                        // Both lists are changed in place and then passed back through setValue;
                        // this local commands shadows the field, which stays unchanged here.
                        List<DrawCommand> commands = (List<DrawCommand>) fragment.editorViewModel.commands.getValue();
                        List<DrawPath> drawPaths = (List<DrawPath>) fragment.editorViewModel.drawPaths.getValue();
                        commands.add(cmd);
                        drawPaths.add(drawPath);
                        fragment.editorViewModel.commands.setValue(commands);
                        fragment.editorViewModel.drawPaths.setValue(drawPaths);
                    }
                }
                break;
            default:
                // Other actions, such as extra pointers, go to the View handling and skip the
                // redraw below.
                return super.onTouchEvent(event);
        }

        invalidate();
        return true;
    }

    public void setCommands(List<DrawCommand> commands)
    {
        this.commands = commands;
        // Redraws right away so the new command list shows; setting the brush, by contrast,
        // requests no redraw.
        invalidate();
    }

    public void setListener(DrawingListener listener)
    {
        this.listener = listener;
    }

    public PathDrawer getCurrentBrush()
    {
        return currentBrush;
    }

    public void setCurrentBrush(PathDrawer currentBrush)
    {
        // Takes effect from the next touch; since no invalidate is requested, the screen keeps its
        // current look until something else redraws it.
        this.currentBrush = currentBrush;
    }


}
