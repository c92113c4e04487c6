/*
 * Shows each color of a ColorPicker palette as a swatch in a RecyclerView. Holders are created
 * with a fill paint, a stroke paint and a click listener. Binding sets each swatch's color and
 * marks it selected when it equals the picker's selectedColor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.editor.ui.common.ColorPicker;

/**
 * Recycler adapter to show colors palette
 */
public final class ColorPickerAdapter extends RecyclerAdapter
{
	public final ColorPicker colorPicker;

	public ColorPickerAdapter( ColorPicker colorPicker )
	{
		this.colorPicker = colorPicker;
	}

	@Override
	public final int getItemCount()
	{
		// The adapter keeps no copy, so the count always follows the picker's colors array as it
		// is now.
		return this.colorPicker.colors.length;
	}

	@Override
	public final void onBindViewHolder( BaseViewHolder holder, int position )
	{
		final ColorViewHolder colorHolder = (ColorViewHolder) holder;
		final ColorPicker picker = this.colorPicker;
		final int color = picker.colors[position];
		((ColorSwatchView) colorHolder.itemView).setColor( color );
		((ColorSwatchView) colorHolder.itemView).setSelected( picker.selectedColor == color );
	}

	@Override
	public final BaseViewHolder onCreateViewHolder( RecyclerView parent,
			int viewType )
	{
		Context context = parent.getContext();
		ColorSwatchView swatch = new ColorSwatchView( context );
		// Clears the no-draw flag so the view's own drawing runs with the paints set below.
		swatch.setWillNotDraw( false );
		Paint fillPaint = new Paint();
		swatch.fillPaint = fillPaint;
		fillPaint.setStyle( Paint.Style.FILL );
		fillPaint.setAntiAlias( true );
		Paint strokePaint = new Paint();
		swatch.strokePaint = strokePaint;
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setStrokeWidth( swatch.getResources().getDimension( R.dimen.color_swatch_stroke ) );
		strokePaint.setAntiAlias( false );
		// Opaque white, used for the unantialiased outline.
		strokePaint.setColor( Color.WHITE );
		final ColorViewHolder colorHolder = new ColorViewHolder( swatch );
		swatch.setOnClickListener(
				new ColorClickListener( this, 0, colorHolder ) );
		return colorHolder;
	}
}
