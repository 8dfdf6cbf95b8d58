package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FontParser {
  /**
   * The position of each name here is the case number in parse. Reordering these names makes
   * values land in the wrong fields.
   */
  private static final JsonReader.Options FONT_KEYS = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");

  private FontParser() {
  }

  public static FontRecord parse(JsonReader reader) throws IOException {
    String family = null;
    String name = null;
    String style = null;
    // Absent keys leave the name fields null and ascent at 0.
    float ascent = 0;

    reader.e0();
    while (reader.h0()) {
      switch (reader.q0(FONT_KEYS)) {
        case 0:
          family = reader.m0();
          break;
        case 1:
          name = reader.m0();
          break;
        case 2:
          style = reader.m0();
          break;
        case 3:
          // The value is narrowed to float.
          ascent = (float) reader.j0();
          break;
        default:
          reader.r0();
          reader.s0();
      }
    }
    reader.g0();

    return new FontRecord(family, name, style, ascent);
  }
}
