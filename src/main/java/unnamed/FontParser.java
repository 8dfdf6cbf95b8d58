/*
 * Reads one JSON object from a JsonReader into a Font and skips unknown keys; an absent key leaves
 * its value null, or 0 for ascent.
 */
package unnamed;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FontParser {
  /**
   * selectName returns a key's position in this list, so the order here must match the switch
   * cases.
   */
  private static final JsonReader.Options FONT_KEYS = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");

  private FontParser() {
  }

  public static Font parse(JsonReader reader) throws IOException {
    String family = null;
    String name = null;
    String style = null;
    float ascent = 0;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(FONT_KEYS)) {
        case 0:
          family = reader.nextString();
          break;
        case 1:
          name = reader.nextString();
          break;
        case 2:
          style = reader.nextString();
          break;
        case 3:
          ascent = (float) reader.nextDouble();
          break;
        default:
          // selectName leaves an unmatched name unread, so the name is skipped before its value.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    return new Font(family, name, style, ascent);
  }
}
