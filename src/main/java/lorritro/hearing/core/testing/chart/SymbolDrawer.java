/*
 * Static routines that draw small line-art markers at a point with a caller's Paint; drawSymbol
 * picks the shape by its integer code. Each shape routine strokes its outline with
 * Canvas.drawLines, which treats every four floats as a separate segment, so shared corners are
 * listed twice. Sizes scale from fontSize, which is the half-extent of most shapes. Each routine
 * then calls drawAccent from a corner or tip, and many choose a left or right anchor with
 * HearingChart.isThreeMode. The routines only read the paint's stroke width and never change the
 * paint.
 */
package lorritro.hearing.core.testing.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SymbolDrawer {
    /**
     * Codes accepted by drawSymbol. The comment on each routine below gives the geometry it
     * actually strokes.
     */
    public static final int SYMBOL_NONE = 0;
    public static final int SYMBOL_CIRCLE = 1;
    public static final int SYMBOL_CROSS = 2;
    public static final int SYMBOL_TRIANGLE_UP = 3;
    public static final int SYMBOL_TRIANGLE_DOWN = 4;
    public static final int SYMBOL_HALF_SQUARE_RIGHT = 5;
    public static final int SYMBOL_HALF_SQUARE_LEFT = 6;
    public static final int SYMBOL_BRACKET_LEFT = 7;
    public static final int SYMBOL_BRACKET_RIGHT = 8;
    public static final int SYMBOL_SQUARE = 9;
    public static final int SYMBOL_BRACKET_DOWN = 10;
    public static final int SYMBOL_BRACKET_UP = 11;
    public static final int SYMBOL_TRIANGLE_SIDE_UP = 12;
    public static final int SYMBOL_TRIANGLE_SIDE_DOWN = 13;
    public static final int SYMBOL_STAR_LEFT = 14;
    public static final int SYMBOL_STAR_RIGHT = 15;
    public static final int SYMBOL_CROSSED_BOX = 16;
    public static final int SYMBOL_BOX_TOP = 17;
    public static final int SYMBOL_BOX_BOTTOM = 18;
    public static final int SYMBOL_BOX_LEFT = 19;
    public static final int SYMBOL_BOX_RIGHT = 20;

    // Draws the small arrow attached to a symbol, pointing left in three mode and right otherwise
    private static void drawAccent(Canvas canvas,
                                   Paint paint,
                                   float size,
                                   int style,
                                   float centerX,
                                   float centerY) {
        // Returns before drawing anything, so styles for which isThreeStyle holds get the bare
        // symbol.
        if (HearingChart.isThreeStyle(style)) {
            // 不用绘制强调符号
            return;
        }

        // size divided by the square root of two
        float delta = (float) (size / 1.41421356);

        // Half the stroke width is added to the far end of each arrow-head leg, so the two legs
        // cover the corner at the tip.
        float strokeWidth = paint.getStrokeWidth() / 2;
        // The shaft runs diagonally down-left from the anchor to a tip 1.5·delta away on each
        // axis, so its length is 1.5·size. Two legs of that same length lead back from the tip
        // toward the anchor's column and row. For size 10, delta is about 7.07 and the tip sits
        // about 10.6 pixels left of and below the anchor.
        if (HearingChart.isThreeMode(style)) {
            canvas.drawLines(new float[]{
                    centerX, centerY,
                    centerX - 1.5f * delta, centerY + 1.5f * delta,
                    centerX - 1.5f * delta - strokeWidth, centerY + 1.5f * delta,
                    centerX, centerY + 1.5f * delta,
                    centerX - 1.5f * delta, centerY + 1.5f * delta + strokeWidth,
                    centerX - 1.5f * delta, centerY

            }, paint);
        } else {
            // Mirror image pointing down-right, with the legs extended past the tip to the right
            // and below.
            canvas.drawLines(new float[]{
                    centerX, centerY,
                    centerX + 1.5f * delta, centerY + 1.5f * delta,
                    centerX + 1.5f * delta + strokeWidth, centerY + 1.5f * delta,
                    centerX, centerY + 1.5f * delta,
                    centerX + 1.5f * delta, centerY + 1.5f * delta + strokeWidth,
                    centerX + 1.5f * delta, centerY

            }, paint);
        }
    }

    /**
     * Dispatches on symbol only. fontSize, style and the center go unchanged to the shape routine,
     * and style is used there only for the accent.
     */
    public static void drawSymbol(Canvas canvas,
                                  Paint paint,
                                  float fontSize,
                                  int symbol,
                                  int style,
                                  float centerX,
                                  float centerY) {

        // Cases cover codes 1 to 20; SYMBOL_NONE and any other value leave the switch without
        // drawing.
        switch (symbol) {
            case SYMBOL_BOX_TOP:
                drawBoxTopSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_BOX_BOTTOM:
                drawBoxBottomSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_BOX_LEFT:
                drawBoxLeftSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_BOX_RIGHT:
                drawBoxRightSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_CROSSED_BOX:
                drawCrossedBoxSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_STAR_LEFT:
                drawStarLeftSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_STAR_RIGHT:
                drawStarRightSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_TRIANGLE_SIDE_DOWN:
                drawTriangleSideDownSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_TRIANGLE_SIDE_UP:
                drawTriangleSideUpSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_BRACKET_UP:
                drawBracketUpSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_BRACKET_DOWN:
                drawBracketDownSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_SQUARE:
                drawSquareSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_BRACKET_RIGHT:
                drawBracketRightSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_BRACKET_LEFT:
                drawBracketLeftSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_HALF_SQUARE_LEFT:
                drawHalfSquareLeftSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_HALF_SQUARE_RIGHT:
                drawHalfSquareRightSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_TRIANGLE_DOWN:
                drawTriangleDownSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_TRIANGLE_UP:
                drawTriangleUpSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_CROSS:
                drawCrossSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;

            case SYMBOL_CIRCLE:
                drawCircleSymbol(canvas, paint, fontSize, style, centerX, centerY);
                break;
        }

    }


    /**
     * Circle of radius fontSize. delta places the accent anchor on the circle at 45 degrees
     * below-left or below-right.
     */
    private static void drawCircleSymbol(Canvas canvas, Paint paint,
                                         float fontSize, int style,
                                         float centerX, float centerY) {

        canvas.drawCircle(centerX, centerY, fontSize, paint);

        // For fontSize 10, delta is about 7.07 on each axis, which puts the anchor 10 pixels from
        // the center.
        float delta = (float) (fontSize / 1.41421356);

        // isThreeMode selects the left-hand anchor, matching drawAccent's leftward arrow, so the
        // arrow leaves the symbol outward on either side.
        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - delta, centerY + delta);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + delta, centerY + delta);
        }
    }

    /**
     * X whose arms reach fontSize along each axis from the center; the accent starts at the
     * lower-left or lower-right arm end.
     */
    private static void drawCrossSymbol(Canvas canvas, Paint paint,
                                        float fontSize, int style,
                                        float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX - fontSize, centerY + fontSize,
                centerX + fontSize, centerY - fontSize,
                centerX - fontSize, centerY - fontSize,
                centerX + fontSize, centerY + fontSize,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - fontSize, centerY + fontSize);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + fontSize, centerY + fontSize);
        }
    }

    /**
     * Two strokes meet at a vertex right of center, forming a chevron that points right. The
     * accent starts at the lower end under the center on both sides, and only its direction
     * follows the mode.
     */
    private static void drawTriangleUpSymbol(Canvas canvas, Paint paint,
                                             float fontSize, int style,
                                             float centerX, float centerY) {

        // 2·delta is √2·fontSize, about 14.1 for fontSize 10, so each 45 degree stroke is
        // 2·fontSize long.
        float delta = (float) (fontSize / 1.41421356);

        canvas.drawLines(new float[]{
                centerX, centerY - 2 * delta,
                centerX + 2 * delta, centerY,
                centerX + 2 * delta, centerY,
                centerX, centerY + 2 * delta,
        }, paint);

        drawAccent(canvas, paint, fontSize, style, centerX, centerY + 2 * delta);
    }

    /**
     * Mirror of the previous routine: a chevron pointing left with its vertex left of center, and
     * the accent from the same lower end.
     */
    private static void drawTriangleDownSymbol(Canvas canvas, Paint paint,
                                               float fontSize, int style,
                                               float centerX, float centerY) {

        float delta = (float) (fontSize / 1.41421356);

        canvas.drawLines(new float[]{
                centerX, centerY - 2 * delta,
                centerX - 2 * delta, centerY,
                centerX - 2 * delta, centerY,
                centerX, centerY + 2 * delta,
        }, paint);

        drawAccent(canvas, paint, fontSize, style, centerX, centerY + 2 * delta);
    }

    /**
     * Closed triangle with a vertical right edge from cy-fontSize to cy+fontSize and its apex at
     * the left middle. The accent always starts from the lower-right corner, whatever the mode.
     */
    private static void drawHalfSquareRightSymbol(Canvas canvas, Paint paint,
                                                  float fontSize, int style,
                                                  float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX + fontSize, centerY + fontSize,
                centerX - fontSize, centerY,
                centerX - fontSize, centerY,
                centerX + fontSize, centerY - fontSize,
                centerX + fontSize, centerY - fontSize,
                centerX + fontSize, centerY + fontSize,
        }, paint);

        drawAccent(canvas, paint, fontSize, style, centerX + fontSize, centerY + fontSize);
    }

    /**
     * Closed triangle with a vertical left edge and its apex at the right middle. The accent
     * always starts from the lower-left corner, with only its direction varying.
     */
    private static void drawHalfSquareLeftSymbol(Canvas canvas, Paint paint,
                                                 float fontSize, int style,
                                                 float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX - fontSize, centerY + fontSize,
                centerX - fontSize, centerY - fontSize,
                centerX - fontSize, centerY - fontSize,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY,
                centerX - fontSize, centerY + fontSize,
        }, paint);

        drawAccent(canvas, paint, fontSize, style, centerX - fontSize, centerY + fontSize);
    }

    /**
     * Open box lying wholly left of center, 2·fontSize wide and tall, with its open side on the
     * center column. In three mode the accent leaves from the closed lower corner, otherwise from
     * the open lower end at the center.
     */
    private static void drawBracketLeftSymbol(Canvas canvas, Paint paint,
                                              float fontSize, int style,
                                              float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX, centerY + fontSize,
                centerX - 2 * fontSize, centerY + fontSize,
                centerX - 2 * fontSize, centerY + fontSize,
                centerX - 2 * fontSize, centerY - fontSize,
                centerX - 2 * fontSize, centerY - fontSize,
                centerX, centerY - fontSize,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - 2 * fontSize, centerY + fontSize);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX, centerY + fontSize);
        }
    }

    /**
     * Mirror of the left bracket, lying right of center. Three mode takes the open lower end at
     * the center, otherwise the closed lower-right corner, so the arrow always points away from
     * the box.
     */
    private static void drawBracketRightSymbol(Canvas canvas, Paint paint,
                                               float fontSize, int style,
                                               float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX, centerY + fontSize,
                centerX + 2 * fontSize, centerY + fontSize,
                centerX + 2 * fontSize, centerY + fontSize,
                centerX + 2 * fontSize, centerY - fontSize,
                centerX + 2 * fontSize, centerY - fontSize,
                centerX, centerY - fontSize,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX, centerY + fontSize);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + 2 * fontSize, centerY + fontSize);
        }
    }

    /**
     * Closed square of side 2·fontSize centered on the point; the accent starts at the lower
     * corner on the chosen side.
     */
    private static void drawSquareSymbol(Canvas canvas, Paint paint,
                                         float fontSize, int style,
                                         float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX - fontSize, centerY + fontSize,
                centerX - fontSize, centerY - fontSize,
                centerX - fontSize, centerY - fontSize,
                centerX + fontSize, centerY - fontSize,
                centerX + fontSize, centerY - fontSize,
                centerX + fontSize, centerY + fontSize,
                centerX + fontSize, centerY + fontSize,
                centerX - fontSize, centerY + fontSize,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - fontSize, centerY + fontSize);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + fontSize, centerY + fontSize);
        }
    }

    /**
     * Closed triangle with its apex at the top middle and its base along the bottom edge; the
     * accent starts at the base corner on the chosen side.
     */
    private static void drawBracketDownSymbol(Canvas canvas, Paint paint,
                                              float fontSize, int style,
                                              float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX, centerY - fontSize,
                centerX - fontSize, centerY + fontSize,
                centerX - fontSize, centerY + fontSize,
                centerX + fontSize, centerY + fontSize,
                centerX + fontSize, centerY + fontSize,
                centerX, centerY - fontSize,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - fontSize, centerY + fontSize);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + fontSize, centerY + fontSize);
        }
    }

    /**
     * Closed triangle with its base along the top edge and its apex at the bottom middle. The
     * accent always starts at that apex, with only its direction varying.
     */
    private static void drawBracketUpSymbol(Canvas canvas, Paint paint,
                                            float fontSize, int style,
                                            float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX, centerY + fontSize,
                centerX - fontSize, centerY - fontSize,
                centerX - fontSize, centerY - fontSize,
                centerX + fontSize, centerY - fontSize,
                centerX + fontSize, centerY - fontSize,
                centerX, centerY + fontSize,
        }, paint);

        drawAccent(canvas, paint, fontSize, style, centerX, centerY + fontSize);
    }

    /**
     * Two strokes run from a vertex √2·fontSize below center up to the left and right middle
     * points, forming a V that opens upward; the accent starts at the vertex.
     */
    private static void drawTriangleSideUpSymbol(Canvas canvas, Paint paint,
                                                 float fontSize, int style,
                                                 float centerX, float centerY) {

        float delta = (float) (fontSize / 1.41421356);

        canvas.drawLines(new float[]{
                centerX, centerY + 2 * delta,
                centerX - 2 * delta, centerY,
                centerX, centerY + 2 * delta,
                centerX + 2 * delta, centerY,
        }, paint);

        drawAccent(canvas, paint, fontSize, style, centerX, centerY + 2 * delta);
    }

    /**
     * Inverted V with its vertex above center and arms ending at the left and right middle points;
     * the accent starts at the arm end on the chosen side.
     */
    private static void drawTriangleSideDownSymbol(Canvas canvas, Paint paint,
                                                   float fontSize, int style,
                                                   float centerX, float centerY) {

        float delta = (float) (fontSize / 1.41421356);

        canvas.drawLines(new float[]{
                centerX, centerY - 2 * delta,
                centerX - 2 * delta, centerY,
                centerX, centerY - 2 * delta,
                centerX + 2 * delta, centerY,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - 2 * delta, centerY);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + 2 * delta, centerY);
        }
    }

    /**
     * Three-sided shape hanging below the center: a bar 2·fontSize wide along the center row, with
     * legs 2·fontSize long going down, open at the bottom. The accent starts at the foot on the
     * chosen side. Example: center (50,50) and fontSize 5 give a bar from (45,50) to (55,50) and
     * feet at y 60.
     */
    private static void drawStarLeftSymbol(Canvas canvas, Paint paint,
                                           float fontSize, int style,
                                           float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX - fontSize, centerY + 2 * fontSize,
                centerX - fontSize, centerY,
                centerX - fontSize, centerY,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY + 2 * fontSize,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - fontSize, centerY + 2 * fontSize);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + fontSize, centerY + 2 * fontSize);
        }
    }

    /**
     * The same three-sided shape standing above the center row and open at the top. The accent
     * leaves from the bar end on the chosen side, on the center row.
     */
    private static void drawStarRightSymbol(Canvas canvas, Paint paint,
                                            float fontSize, int style,
                                            float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX - fontSize, centerY - 2 * fontSize,
                centerX - fontSize, centerY,
                centerX - fontSize, centerY,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY - 2 * fontSize,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - fontSize, centerY);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + fontSize, centerY);
        }
    }

    /**
     * The left bracket with an extra middle bar along the center row, forming an E left of center;
     * the accent anchors match the left bracket's.
     */
    private static void drawCrossedBoxSymbol(Canvas canvas, Paint paint,
                                             float fontSize, int style,
                                             float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX, centerY + fontSize,
                centerX - 2 * fontSize, centerY + fontSize,
                centerX - 2 * fontSize, centerY + fontSize,
                centerX - 2 * fontSize, centerY - fontSize,
                centerX - 2 * fontSize, centerY - fontSize,
                centerX, centerY - fontSize,
                centerX, centerY,
                centerX - 2 * fontSize, centerY,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - 2 * fontSize, centerY + fontSize);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX, centerY + fontSize);
        }
    }

    /**
     * The right bracket with a middle bar, forming a reversed E right of center; the accent
     * anchors match the right bracket's.
     */
    private static void drawBoxTopSymbol(Canvas canvas, Paint paint,
                                         float fontSize, int style,
                                         float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX, centerY + fontSize,
                centerX + 2 * fontSize, centerY + fontSize,
                centerX + 2 * fontSize, centerY + fontSize,
                centerX + 2 * fontSize, centerY - fontSize,
                centerX + 2 * fontSize, centerY - fontSize,
                centerX, centerY - fontSize,
                centerX, centerY,
                centerX + 2 * fontSize, centerY,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX, centerY + fontSize);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + 2 * fontSize, centerY + fontSize);
        }
    }

    /**
     * The open-bottom shape below center plus a middle leg down from the center, giving three
     * prongs pointing down. The accent starts at the outer foot on the chosen side.
     */
    private static void drawBoxBottomSymbol(Canvas canvas, Paint paint,
                                            float fontSize, int style,
                                            float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX - fontSize, centerY + 2 * fontSize,
                centerX - fontSize, centerY,
                centerX - fontSize, centerY,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY + 2 * fontSize,
                centerX , centerY,
                centerX, centerY + 2 * fontSize,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - fontSize, centerY + 2 * fontSize);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + fontSize, centerY + 2 * fontSize);
        }
    }

    /**
     * The open-top shape above center plus a middle prong up from the center, giving three prongs
     * pointing up. The accent leaves from the bar end on the chosen side.
     */
    private static void drawBoxLeftSymbol(Canvas canvas, Paint paint,
                                          float fontSize, int style,
                                          float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX - fontSize, centerY - 2 * fontSize,
                centerX - fontSize, centerY,
                centerX - fontSize, centerY,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY - 2 * fontSize,
                centerX , centerY,
                centerX, centerY - 2 * fontSize,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - fontSize, centerY);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + fontSize, centerY);
        }
    }

    /**
     * One continuous path from the bottom right: bottom bar, left side up to the middle, middle
     * bar, right side up to the top, then the top bar back left. The result is a squared figure
     * like the digit 2 in a 2·fontSize box. The accent starts at the lower corner on the chosen
     * side.
     */
    private static void drawBoxRightSymbol(Canvas canvas, Paint paint,
                                           float fontSize, int style,
                                           float centerX, float centerY) {

        canvas.drawLines(new float[]{
                centerX + fontSize, centerY + fontSize,
                centerX - fontSize, centerY + fontSize,
                centerX - fontSize, centerY + fontSize,
                centerX - fontSize, centerY,
                centerX - fontSize, centerY,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY,
                centerX + fontSize, centerY - fontSize,
                centerX + fontSize, centerY - fontSize,
                centerX - fontSize, centerY - fontSize,
        }, paint);

        if (HearingChart.isThreeMode(style)) {
            drawAccent(canvas, paint, fontSize, style, centerX - fontSize, centerY + fontSize);
        } else {
            drawAccent(canvas, paint, fontSize, style, centerX + fontSize, centerY + fontSize);
        }
    }
}
