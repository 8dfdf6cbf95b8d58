/*
 * Mutable holder for ten optional strings: seven contact channels (telegram, whatsapp, website,
 * instagram, facebook, youtube, phone), plus a status, a message and an Android link. Each string
 * is read and written through its own getter and setter. Setters store the value as given, null
 * included, and getters return it unchanged.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * Holds contact links together with status and message values.
 */
public final class ContactLinks {
    /**
     * Every field starts as null and stays null until its setter is called, so callers must handle
     * null from any getter.
     */
    @Nullable private String telegram;
    @Nullable private String whatsapp;
    @Nullable private String website;
    @Nullable private String instagram;
    @Nullable private String facebook;
    @Nullable private String youtube;
    @Nullable private String phone;
    @Nullable private String status;
    @Nullable private String message;
    @Nullable private String androidLink;

    /**
     * Accessors are final and do no trimming or checking; calling a setter twice keeps only the
     * last value.
     */
    @Nullable public final String getTelegram() { return telegram; }
    public final void setTelegram(@Nullable String v) { telegram = v; }

    @Nullable public final String getWhatsapp() { return whatsapp; }
    public final void setWhatsapp(@Nullable String v) { whatsapp = v; }

    @Nullable public final String getWebsite() { return website; }
    public final void setWebsite(@Nullable String v) { website = v; }

    @Nullable public final String getInstagram() { return instagram; }
    public final void setInstagram(@Nullable String v) { instagram = v; }

    @Nullable public final String getFacebook() { return facebook; }
    public final void setFacebook(@Nullable String v) { facebook = v; }

    @Nullable public final String getYoutube() { return youtube; }
    public final void setYoutube(@Nullable String v) { youtube = v; }

    @Nullable public final String getPhone() { return phone; }
    public final void setPhone(@Nullable String v) { phone = v; }

    @Nullable public final String getStatus() { return status; }
    public final void setStatus(@Nullable String v) { status = v; }

    @Nullable public final String getMessage() { return message; }
    public final void setMessage(@Nullable String v) { message = v; }

    @Nullable public final String getAndroidLink() { return androidLink; }
    public final void setAndroidLink(@Nullable String v) { androidLink = v; }
}
