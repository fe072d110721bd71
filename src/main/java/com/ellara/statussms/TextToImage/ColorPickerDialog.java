/*
 * A modal color picker built around a fixed-size wheel view, which draws a gradient ring around a
 * center disc showing the current color. Touching or dragging on the ring picks a color by angle
 * and reports it at once with dismissOnPick false. Pressing the disc and releasing on it reports
 * the color again with dismissOnPick true. The view reports to a ColorPickerListener wrapping this
 * dialog, which forwards every report to the caller's listener and closes the dialog only in the
 * second case. The static flag must therefore be set before each report.
 */
package com.ellara.statussms.TextToImage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerDialog extends Dialog {

    /**
     * Shared with ColorPickerListener: the wheel view sets it immediately before each listener
     * call, and the listener reads it to decide whether to dismiss.
     */
    static boolean dismissOnPick = false;
    ColorListener listener;
    private int initialColor;

    public ColorPickerDialog(Context context, ColorListener listener,
                             int initialColor) {

        super(context);

        this.listener = listener;
        this.initialColor = initialColor;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColorWheelView colorWheelView = new ColorWheelView(getContext(), new ColorPickerListener(this), initialColor);
        setContentView(colorWheelView);
        setTitle("Pick a Color");
    }

    public interface ColorListener {
        void onColorPicked(int color);
    }


    private static class ColorWheelView extends View {

        private final int[] colors;
        private Paint wheelPaint, centerPaint;
        private boolean isTouching, insideCenter;

        private ColorListener listener;

        ColorWheelView(Context context, ColorListener listener, int initialColor) {

            super(context);

            this.listener = listener;

            // colorAt interpolates over this same array that feeds the sweep shader, so the
            // reported color follows the drawn ring at each angle.
            colors = new int[]{
                    0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF,
                    0xFF00FF00, 0xFFFFFF00, 0xFFFF0000, 0xFFFFFFFF};

            // The shader is centered at the origin; onDraw translates the canvas to the view
            // center (200, 200), so the gradient's center matches the ring's.
            Shader shader = new SweepGradient(0, 0, colors, null);

            wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            wheelPaint.setShader(shader);
            wheelPaint.setStyle(Paint.Style.STROKE);
            // The ring is a 32-px stroke; onDraw insets its radius by half this width so the
            // stroke's outer edge lands on the edge of the 400-px view.
            wheelPaint.setStrokeWidth(32);
            centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            centerPaint.setColor(initialColor);
            centerPaint.setStrokeWidth(5);
        }


        /**
         * Get a color from a relative position around the color wheel.
         *
         * @param score A value between 0 and 1 which indicates position along the
         *              color wheel.
         * @return The color interpolated between the two nearest wheel colors.
         */
        private int colorAt(int[] colors, float score) {

            if (score <= 0) {
                return colors[0];
            }

            if (score >= 1) {
                return colors[colors.length - 1];
            }

            // Scales the score onto the gaps between stops: with 8 colors there are 7 gaps, so a
            // score of 0.5 becomes 3.5, blending colors[3] and colors[4] half and half; index + 1
            // stays in range because score is below 1 here.
            score = score * (colors.length - 1);
            int index = (int) score;

            float fa = score - index;

            int c0 = colors[index];
            int c1 = colors[index + 1];

            int A = lerp(Color.alpha(c0), Color.alpha(c1), fa);
            int R = lerp(Color.red(c0), Color.red(c1), fa);
            int G = lerp(Color.green(c0), Color.green(c1), fa);
            int B = lerp(Color.blue(c0), Color.blue(c1), fa);

            return Color.argb(A, R, G, B);
        }


        /**
         * Rounds the scaled channel difference, so lerp(0, 255, 0.5) gives 0 + round(127.5) = 128;
         * for t in [0, 1) the result stays between a and b.
         */
        private int lerp(int a, int b, float t) {
            return a + Math.round(t * (b - a));
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // 200 − 32 × 0.5 = 184, so the stroke spans radii 168 to 200, clear of the 80-px
            // center disc.
            float r = 200 - wheelPaint.getStrokeWidth() * 0.5f;

            canvas.translate(200, 200);
            canvas.drawOval(new RectF(-r, -r, r, r), wheelPaint);
            canvas.drawCircle(0, 0, 80, centerPaint);

            // While a press that began on the center disc is held, draws a halo ring at radius 85
            // in the same color, opaque while the finger is over the disc and half-transparent
            // once it has moved off.
            if (isTouching) {

                int c = centerPaint.getColor();
                centerPaint.setStyle(Paint.Style.STROKE);

                if (insideCenter) {
                    centerPaint.setAlpha(0xFF);
                } else {
                    centerPaint.setAlpha(0x80);
                }

                canvas.drawCircle(0, 0, 80 + centerPaint.getStrokeWidth(),
                        centerPaint);

                // setAlpha changed the paint's color, so the saved color is restored and the style
                // reset to fill; otherwise the next frame would draw a hollow, faded center disc.
                centerPaint.setStyle(Paint.Style.FILL);
                centerPaint.setColor(c);

            }

        }

        @Override
        protected void onMeasure(int widthMeasureSpec,
                                 int heightMeasureSpec) {

            // Fixed 400 × 400 px regardless of the parent's constraints; the 200-px offsets and
            // radii in onDraw and onTouchEvent assume this size.
            setMeasuredDimension(400, 400);

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // Shifts touch coordinates so the origin is the wheel center, matching the translated
            // canvas.
            float x = event.getX() - 200;
            float y = event.getY() - 200;

            boolean inCenter = Math.sqrt(x * x + y * y) <= 80;

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // isTouching records whether the press began on the center disc; a press on
                    // the ring has no break here and falls into the move case, so a color is
                    // picked on the first touch.
                    isTouching = inCenter;
                    if (inCenter) {
                        insideCenter = true;
                        invalidate();
                        break;
                    }

                case MotionEvent.ACTION_MOVE:

                    if (isTouching) {

                        // Still on the same side of the disc edge, so the redraw is skipped;
                        // crossing the edge only updates insideCenter and reaches invalidate so
                        // the halo alpha changes.
                        if (insideCenter == inCenter) {
                            break;
                        } else {
                            insideCenter = inCenter;
                        }

                    } else {

                        float angle = (float) Math.atan2(y, x);

                        // need to turn angle [-PI ; PI] into unit [0, 1]
                        float unit = angle / 6.283185f;

                        // atan2 gives −π to π, dividing by 2π gives −0.5 to 0.5, and adding 1 to
                        // negatives maps it onto 0 to 1; for example −π/2 gives −0.25, then 0.75.
                        // Screen y grows downward, so the angle runs clockwise like the sweep
                        // gradient.
                        if (unit < 0) {
                            unit += 1;
                        }

                        centerPaint.setColor(colorAt(colors, unit));

                        ColorPickerDialog.dismissOnPick = false;
                        listener.onColorPicked(
                                centerPaint.getColor());
                    }

                    invalidate();
                    break;

                case MotionEvent.ACTION_UP:

                    if (isTouching) {

                        // A pick that closes the dialog needs the press both to start and end on
                        // the center disc; releasing elsewhere only clears the halo.
                        if (inCenter) {
                            ColorPickerDialog.dismissOnPick = true;
                            listener.onColorPicked(
                                    centerPaint.getColor());
                        }

                        isTouching = false;
                        invalidate();
                    }

                    break;

            }

            // Consumes every event so move and up events keep arriving for the whole gesture.
            return true;
        }

    }

}
