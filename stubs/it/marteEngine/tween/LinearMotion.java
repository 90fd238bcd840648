/*
 * Stand-in for MarteEngine's LinearMotion, written from this game's callers
 * alone (MarteEngine is served by no registry): a straight line from one point
 * to another over duration / speed calls of update. Both modes stop at the
 * destination; easing -1 (none) is the only one the game uses.
 */
package it.marteEngine.tween;

public class LinearMotion {

	private final float fromX;
	private final float fromY;
	private final float toX;
	private final float toY;
	private final float steps;
	private int step = 0;

	public LinearMotion(float fromX, float fromY, float toX, float toY,
			float speed, Tween.TweenerMode mode, float duration, int easing) {
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
		this.steps = duration / speed;
	}

	// counts calls, not milliseconds
	public void update(int delta) {
		if (!isFinished()) {
			step++;
		}
	}

	public float getX() {
		return fromX + (toX - fromX) * step / steps;
	}

	public float getY() {
		return fromY + (toY - fromY) * step / steps;
	}

	public boolean isFinished() {
		return step >= steps;
	}
}
