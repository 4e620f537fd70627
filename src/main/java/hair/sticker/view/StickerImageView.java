/*
 * Builds a movable sticker from a frame with three image views: the sticker inset by half a
 * button, a delete button at the top left and a scale button at the bottom right. Drags on the
 * frame move it through setX and setY by raw-coordinate deltas. Drags on the scale button set the
 * layout size and the rotation from the finger's distance and angle to the centre. The border and
 * both buttons show together: a touch shows them, hideButtonAndBorder hides them, and dispatchDraw
 * draws the border only while the delete button is visible.
 */
package hair.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import hair.change.photo.editor.R;

/**
 * A sticker over the photo: its image in a border, with a delete button at the top left corner and
 * a resize and rotate button at the bottom right one. Dragging the sticker moves it. It sets its
 * own size, so a parent that adds it without layout params gives it only the touches on itself.
 */
public class StickerImageView extends FrameLayout {

	ImageView iv_main, iv_delete, iv_scale;
	String owner_id;
	Paint borderPaint = new Paint();
	int buttonSize;
	/**
	 * Last raw touch point of a drag.
	 */
	float downX, downY;
	/**
	 * Distance and angle from the centre, width and rotation when the resize button was pressed.
	 */
	double startDistance, startAngle;
	int startSize;
	float startRotation;

	public StickerImageView(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		buttonSize = (int) (24 * density);
		// At density 1 the buttons are 24 pixels and the frame is 174, so the inset image is 150
		// across.
		int size = (int) (150 * density) + buttonSize;
		setLayoutParams(new FrameLayout.LayoutParams(size, size));

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * density);
		borderPaint.setColor(Color.rgb(255, 179, 0));

		iv_main = new ImageView(context);
		iv_main.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Half-button margins put the image edge, and the border drawn in dispatchDraw, through
		// the centres of the corner buttons.
		mainParams.setMargins(buttonSize / 2, buttonSize / 2, buttonSize / 2, buttonSize / 2);
		addView(iv_main, mainParams);

		iv_delete = new ImageView(context);
		iv_delete.setImageResource(R.drawable.sticker_delete);
		addView(iv_delete, new LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.LEFT));
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) getParent()).removeView(StickerImageView.this);
			}
		});

		iv_scale = new ImageView(context);
		iv_scale.setImageResource(R.drawable.sticker_scale);
		addView(iv_scale, new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.RIGHT));
		iv_scale.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The centre on the screen, from the size asked for, which a layout may not have
				// applied yet.
				ViewGroup.LayoutParams params = getLayoutParams();
				int[] location = new int[2];
				((View) getParent()).getLocationOnScreen(location);
				// The parent's screen location, plus getX (which includes translation), plus half
				// the asked width gives the centre.
				double dx = event.getRawX() - (location[0] + getX() + params.width / 2f);
				double dy = event.getRawY() - (location[1] + getY() + params.height / 2f);
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					startDistance = Math.hypot(dx, dy);
					startAngle = Math.toDegrees(Math.atan2(dy, dx));
					// Width alone is kept as the size, since the frame is always square.
					startSize = params.width;
					startRotation = getRotation();
				} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
					// Scales by the ratio of distances. With startSize 174 and the finger moving
					// from 100 to 150 pixels from the centre, size becomes 261. The floor of two
					// buttons keeps the corner buttons from overlapping.
					int size = Math.max(2 * buttonSize, (int) (startSize * Math.hypot(dx, dy) / startDistance));
					// Grows or shrinks about the centre.
					float shift = (size - params.width) / 2f;
					// Going from 174 to 261 shifts the frame 43.5 pixels left and up.
					setX(getX() - shift);
					setY(getY() - shift);
					params.width = size;
					params.height = size;
					setLayoutParams(params);
					// Turns by how far the finger's angle has moved since the press. atan2 jumps
					// by 360 across the left side, which gives the same visible angle.
					setRotation((float) (startRotation + Math.toDegrees(Math.atan2(dy, dx)) - startAngle));
				}
				// Consuming every event keeps it from the frame, so pressing this button doesn't
				// also drag the sticker.
				return true;
			}
		});
	}

	public void setImageDrawable(Drawable drawable) {
		iv_main.setImageDrawable(drawable);
	}

	public void setOwnerId(String owner_id) {
		this.owner_id = owner_id;
	}

	public void hideButtonAndBorder() {
		setControlsVisible(false);
	}

	private void setControlsVisible(boolean visible) {
		// Invisible rather than gone, so the buttons keep their space and the frame keeps its
		// layout.
		iv_delete.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		iv_scale.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			setControlsVisible(true);
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Raw screen coordinates are used because local ones move with the view as it is
			// dragged. The delta is taken from the previous event.
			setX(getX() + event.getRawX() - downX);
			setY(getY() + event.getRawY() - downY);
		}
		// Every event, the down included, stores the point the next move is measured from.
		downX = event.getRawX();
		downY = event.getRawY();
		// Returning true on the down is what brings the later moves to this method.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (iv_delete.getVisibility() == View.VISIBLE) {
			// The border is drawn before the children, so the image and buttons sit over it.
			canvas.drawRect(buttonSize / 2, buttonSize / 2, getWidth() - buttonSize / 2, getHeight() - buttonSize / 2, borderPaint);
		}
		super.dispatchDraw(canvas);
	}
}
