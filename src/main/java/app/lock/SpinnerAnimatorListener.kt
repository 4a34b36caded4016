/*
 * Copies each animation frame's integer value into the spinner's alpha slot at the given index and
 * redraws it; a non-Int animated value makes the cast throw.
 */
package app.lock

import android.animation.ValueAnimator

import com.rallanix.gamatkafff.Utils.ReferenceSpinnerView

class SpinnerAnimatorListener(
    private val spinner: ReferenceSpinnerView,
    private val index: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val defaultIndex = ReferenceSpinnerView.DEFAULT_INDEX
        spinner.alphas.set(index, valueAnimator.animatedValue as Int)
        spinner.invalidate()
    }
}
