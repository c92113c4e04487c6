package es.garterio.emojieditor.editor.ui.view.draw;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrushCommand;
import unnamed.DrawCommand;
import unnamed.DrawPath;
import unnamed.DrawingFragment;
import unnamed.DrawingListener;
import unnamed.EditorDrawingListener;
import unnamed.EraserBrush;
import unnamed.PathDrawer;
import unnamed.PenBrush;
import unnamed.Styleable;

/**
 * View that renders the stored drawing commands and the stroke in progress.
 */

public class DrawingView extends View
{

    /**
     * Stored commands, drawn in list order so later strokes paint over earlier ones; null draws
     * nothing.
     */
    public List<DrawCommand> commands;
    /**
     * Integer touch points of the stroke in progress. ACTION_DOWN replaces the list, so each
     * committed DrawPath keeps its own point list.
     */
    public ArrayList<Point> drawPaths;

    public PathDrawer currentBrush;

    public DrawingListener listener;


    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_HARDWARE,null);
        if(attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DrawingView,0,0);

            // Index 0 of the DrawingView styleable is read as the enabled flag, defaulting to
            // true.
            setEnabled(a.getBoolean(0, true));

            a.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(commands != null)
        {
            // Every command is cast to BrushCommand. Type 0 requires an EraserBrush and any other
            // type requires a PenBrush, or the cast throws.
            for(DrawCommand cmd : commands)
            {
                float width;
                int alpha;
                width = ((BrushCommand) cmd).strokeWidth;
                alpha = ((BrushCommand) cmd).color;
                Path path = ((BrushCommand) cmd).path;
                PathDrawer brush = ((BrushCommand) cmd).brush;

                // Temporarily apply the command's color and width to its brush, then restore them
                switch (((BrushCommand) cmd).type)
                {
                    case 0:
                        EraserBrush eraser = (EraserBrush) brush;
                        int origAlpha = eraser.getColor();
                        float origWidth = eraser.strokeWidth;
                        eraser.setColor(alpha);
                        eraser.setStrokeWidth(width);
                        canvas.drawPath(path, eraser.basePaint);
                        canvas.drawPath(path,eraser.overlayPaint);
                        eraser.setColor(origAlpha);
                        eraser.setStrokeWidth(origWidth);
                        break;
                    default:
                        PenBrush pen = (PenBrush) brush;
                        int origColor = pen.paint.getColor();
                        float origWidth2 = pen.strokeWidth;
                        pen.setColor(alpha);
                        pen.setStrokeWidth(width);
                        canvas.drawPath(path, pen.paint);
                        pen.setColor(origColor);
                        pen.setStrokeWidth(origWidth2);
                        break;
                }
            }
        }

        // The stroke in progress is drawn last, so it appears above every stored command.
        if(currentBrush != null)
        {
            currentBrush.draw(canvas);
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so it consumes no touches.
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
                        EditorDrawingListener imp = (EditorDrawingListener) listener;
                        // Controls stay hidden while drawing and are shown again when the stroke
                        // ends.
                        imp.fragment.editorViewModel.controlsVisible.setValue(false);
                    }
                    drawPaths = new ArrayList<>();
                    drawPaths.add(new Point((int)event.getX(), (int)event.getY()));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a brush, move events are still consumed and trigger a redraw.
                if(currentBrush == null)
                {
                    invalidate();
                    return true;
                }
                currentBrush.lineTo(event.getX(), event.getY());
                // Creates the list if ACTION_DOWN was not seen, so the add below cannot hit null.
                if(drawPaths == null) drawPaths = new ArrayList<>();
                drawPaths.add(new Point((int)event.getX(), (int)event.getY()));
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is committed just like a finished one.
            case MotionEvent.ACTION_CANCEL:
                if(currentBrush != null)
                {
                    currentBrush.lineTo(event.getX(),event.getY());
                    if(drawPaths == null) drawPaths = new ArrayList<>();
                    drawPaths.add(new Point((int)event.getX(), (int)event.getY()));
                    if(listener != null)
                    {
                        // The listener must be an EditorDrawingListener. The command and its
                        // DrawPath are appended together, so both view-model lists stay
                        // index-aligned. The lists are changed in place and then set again so
                        // observers are notified.
                        BrushCommand cmd = currentBrush.createCommand();
                        DrawPath drawEntity = new DrawPath();
                        drawEntity.brush = currentBrush.getType().name();
                        drawEntity.strokeWidth = currentBrush.getStrokeWidth();
                        drawEntity.color = currentBrush.getColor();
                        drawEntity.points = drawPaths;
                        EditorDrawingListener imp = (EditorDrawingListener) listener;
                        DrawingFragment fragment = imp.fragment;
                        fragment.editorViewModel.controlsVisible.setValue(true);
                        List<DrawCommand> commands = (List<DrawCommand>) fragment.editorViewModel.commands.getValue();
                        List<DrawPath> drawEntities = (List<DrawPath>) fragment.editorViewModel.drawPaths.getValue();
                        commands.add(cmd);
                        drawEntities.add(drawEntity);
                        fragment.editorViewModel.commands.setValue(commands);
                        fragment.editorViewModel.drawPaths.setValue(drawEntities);
                    }
                }
                break;
            default:
                // Other actions, such as extra pointers, fall through to the default handling and
                // skip invalidate().
                return super.onTouchEvent(event);
        }

        invalidate();
        return true;
    }

    public void setCommands(List<DrawCommand> commands)
    {
        this.commands = commands;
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

    /**
     * Does not invalidate; the new brush shows on the next draw.
     */
    public void setCurrentBrush(PathDrawer currentBrush)
    {
        this.currentBrush = currentBrush;
    }


}
