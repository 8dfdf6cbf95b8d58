/*
 * Routes each update tick of a ValueAnimator to one of six static update handlers, chosen by an
 * integer code fixed at construction, and passes along the target view. The view is stored untyped
 * and cast to the type the chosen handler expects.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.garvoRa.doubletapPlayer.CircleClipTapView;
import com.garvoRa.doubletapPlayer.SecondsView;
import com.garvoRa.doubletapPlayer.SecondsView$FirstAnimation;
import com.garvoRa.doubletapPlayer.SecondsView$SecondAnimation;
import com.garvoRa.doubletapPlayer.SecondsView$ThirdAnimation;
import com.garvoRa.doubletapPlayer.SecondsView$FourthAnimation;
import com.garvoRa.doubletapPlayer.SecondsView$FifthAnimation;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
  /**
   * Held as Object and cast on every tick, so a view of the wrong type for the chosen kind fails
   * with ClassCastException on the first update, not at construction.
   */
  public final Object view;
  /**
   * Values 0 to 4 select the SecondsView handlers in order. Any other value, negative or larger,
   * falls to the CircleClipTapView handler.
   */
  public final int kind;
  public AnimatorUpdateDispatcher(View view, int kind) {
    this.kind = kind;
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    switch (kind) {
      case 0:
        SecondsView$FirstAnimation.onAnimationUpdate((SecondsView) view, animation);
        break;
      case 1:
        SecondsView$SecondAnimation.onAnimationUpdate((SecondsView) view, animation);
        break;
      case 2:
        SecondsView$ThirdAnimation.onAnimationUpdate((SecondsView) view, animation);
        break;
      case 3:
        SecondsView$FourthAnimation.onAnimationUpdate((SecondsView) view, animation);
        break;
      case 4:
        SecondsView$FifthAnimation.onAnimationUpdate((SecondsView) view, animation);
        break;
      default:
        // Reached for kind 5 or -1 alike, so the view given with such a code must be a
        // CircleClipTapView.
        CircleClipTapView.onAnimationUpdate((CircleClipTapView) view, animation);
        break;
    }
  }
}
