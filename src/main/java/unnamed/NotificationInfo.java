package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * A push message as stored in Room (as JSON, see AppTypeConverters) and listed on the
 * notifications screen. Every field starts null, or unread, so a no-argument instance is valid.
 * The read flag is reachable from Kotlin as both isRead and read.
 */
public final class NotificationInfo {
    @Nullable
    private String id;
    @Nullable
    private String title;
    @Nullable
    private String message;
    @Nullable
    private String type;
    @Nullable
    private String createdDate;
    private boolean isRead;

    @Nullable
    public final String getId() {
        return this.id;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    @Nullable
    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final void setCreatedDate(@Nullable String createdDate) {
        this.createdDate = createdDate;
    }

    public final boolean isRead() {
        return this.isRead;
    }

    public final boolean getRead() {
        return this.isRead;
    }

    public final void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
