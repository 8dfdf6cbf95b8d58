/*
 * Reads one Lottie text-document JSON object into DocumentData. Each key is matched against NAMES,
 * and its index picks the switch case that stores the value in a local. Keys that never appear
 * keep the defaults set before the loop, and colors go through readColor.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.Color;

import java.io.IOException;

public class DocumentDataParser {

    /**
     * The index order here must match switch cases 0 to 10; reordering the keys would put values
     * into the wrong fields.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");
    public static final DocumentDataParser INSTANCE = new DocumentDataParser();

    /**
     * Private so that INSTANCE is the only object; the parser keeps no state between calls.
     */
    private DocumentDataParser() {
    }

    public DocumentData parse(JsonReader reader, float scale) throws IOException {
        String text = null;
        String fontName = null;

        double size = 0;
        DocumentData.Justification justification = DocumentData.Justification.CENTER;
        int tracking = 0;
        double lineHeight = 0;
        double baselineShift = 0;
        int fillColor = 0;
        int strokeColor = 0;
        double strokeWidth = 0;
        // These are the values used when a key is absent: no text or font, CENTER justification,
        // zeroes elsewhere and strokeOverFill true.
        boolean strokeOverFill = true;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    fontName = reader.nextString();
                    break;
                case 2:
                    size = reader.nextDouble();
                    break;
                case 3:
                    int justificationInt = reader.nextInt();
                    // Values outside 0 up to CENTER's ordinal fall back to CENTER instead of
                    // indexing past values(); for example, -1 gives CENTER.
                    if (justificationInt > DocumentData.Justification.CENTER.ordinal() || justificationInt < 0) {
                        justification = DocumentData.Justification.CENTER;
                    } else {
                        justification = DocumentData.Justification.values()[justificationInt];
                    }
                    break;
                case 4:
                    tracking = reader.nextInt();
                    break;
                case 5:
                    lineHeight = reader.nextDouble();
                    break;
                case 6:
                    baselineShift = reader.nextDouble();
                    break;
                case 7:
                    fillColor = readColor(reader);
                    break;
                case 8:
                    strokeColor = readColor(reader);
                    break;
                case 9:
                    strokeWidth = reader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = reader.nextBoolean();
                    break;
                default:
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to reach the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new DocumentData(text, fontName, (float) size, justification, tracking, (float) lineHeight, (float) baselineShift, fillColor, strokeColor, (float) strokeWidth, strokeOverFill, null, null);
    }

    /**
     * An [r, g, b(, a)] array of 0..1 values as an opaque color; what Lottie's package-private
     * JsonUtils.jsonToColor does.
     */
    private static int readColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Channels in 0..1 are scaled to 0..255 and truncated: 0.5 gives 127.5, which is cast to
        // 127.
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        // Skipping the alpha and any extra entries lets endArray close the array.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }
}
