package unnamed;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers to create, remember and update a {@link ComposeState}.
 */
public final class ComposeStateKt {

    /**
     * Creates and returns a new {@link DefaultComposeState}.
     */
    @NotNull
    public static final ComposeState createComposeState() {
        return new DefaultComposeState();
    }

    public static final float computeFraction(LottieComposition composition, Scaler scaler, float value) {
        return fraction(composition, scaler, value);
    }

    /**
     * A negative value picks the start side, anything else the end side. With no composition the
     * result is 1 for negative values and 0 otherwise. With a composition the result is the
     * scaler's start or end scale, or 1 and 0 when there is no scaler.
     */
    private static final float fraction(LottieComposition composition, Scaler scaler, float value) {
        if ((value < 0f) && composition != null) {
            return scaler == null ? 1.0f : scaler.getStartScale(composition);
        }

        float result = 0f;
        if (composition == null) {
            // a negative value without a composition maps to the end
            if ((value < 0f)) {
                result = 1f;
            }
        } else {
            result = scaler != null ? scaler.getEndScale(composition) : 0f;
        }

        return result;
    }

    /**
     * Returns a {@link ComposeState} that is remembered across recompositions.
     */
    @Composable
    @NotNull
    public static final ComposeState rememberComposeState(@Nullable Composer composer, int $changed) {
        // The group keys must stay fixed, because the remembered state is tied to these groups at
        // this call site.
        composer.startReplaceableGroup(-610207972);
        composer.startReplaceableGroup(-3687241);
        Object remembered = composer.rememberedValue();
        // A new state is created only on the first composition. Later recompositions get the same
        // instance back.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = createComposeState();
            composer.updateRememberedValue(remembered);
        }

        composer.endReplaceableGroup();
        ComposeState composeState = (ComposeState) remembered;
        composer.endReplaceableGroup();
        return composeState;
    }

    /**
     * Moves the state to the fraction computed from its composition, scaler and current value.
     */
    @Nullable
    public static final Object updateComposeState(@NotNull ComposeState state, @NotNull Continuation<? super Unit> $completion) {
        Object result = ComposeState.StateUpdater.update$default((ComposeState) state, null, ComposeStateKt.fraction(state.getComposition(), state.getScaler(), state.getValue()), 1, false, $completion, 9, (Object) null);
        // Returns the suspended marker when the update suspends. Otherwise it returns Unit after
        // the update has finished.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED()? result : Unit.INSTANCE ;
    }
}
