/*
 * Reports every ParagraphIntrinsics as not a fallback, ignoring the argument.
 */
package unnamed;

import androidx.compose.ui.text.ParagraphIntrinsics;

public final class ParagraphIntrinsicsHelper {
  public static boolean isFallback(ParagraphIntrinsics intrinsics) {
    return false;
  }
}
