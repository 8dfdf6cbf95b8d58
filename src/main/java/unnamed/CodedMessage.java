/*
 * Holds an int code and a text message; the varargs constructor builds the text with
 * String.format.
 */
package unnamed;

public class CodedMessage {

    private int code;
    private String message;

    public CodedMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        // For code 3 and message "x" this gives "3: x".
        return this.code + ": " + this.message;
    }

    public CodedMessage(int code, String format, Object... args) {
        this.message = String.format(format, args);
        this.code = code;
    }

}
