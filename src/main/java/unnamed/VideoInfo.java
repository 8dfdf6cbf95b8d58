/*
 * Mutable holder for one video record: every value is a nullable String except the boolean
 * isSelected. Each field has a plain getter and setter that stores or returns it without checks or
 * conversion. Numbers, dates and sizes are therefore kept as text, and callers must parse them if
 * needed. Only allocateTime and balanceTime start as "0"; all other strings start null and
 * isSelected starts false.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class VideoInfo {
    /**
     * Starts as "0" rather than null, so a fresh object reads "0" here until set; setting null
     * later replaces it.
     */
    @Nullable
    private String allocateTime = "0";
    /**
     * No default, so getAssignDate returns null until setAssignDate runs; the same holds for each
     * later String field except balanceTime.
     */
    @Nullable
    private String assignDate;
    /**
     * Same "0" default as allocateTime; the setter still accepts null.
     */
    @Nullable
    private String balanceTime = "0";
    @Nullable
    private String chapterId;
    @Nullable
    private String chapterName;
    @Nullable
    private String classId;
    @Nullable
    private String courseId;
    /**
     * Stored and returned as the exact String given; this class does not decode or check it.
     */
    @Nullable
    private String encKey;
    /**
     * Date fields such as this one and expiryDate are plain strings with no parsing, so any format
     * the caller stores is returned unchanged.
     */
    @Nullable
    private String encryptDate;
    @Nullable
    private String encryptionId;
    @Nullable
    private String expiryDate;
    @Nullable
    private String fileName;
    /**
     * There is no numeric type, so any string fits here, including non-numeric text.
     */
    @Nullable
    private String fileSize;
    @Nullable
    private String filetype;
    /**
     * The field keeps its upper-case name; the getter is getIV and the setter takes iv.
     */
    @Nullable
    private String IV;
    @Nullable
    private String keyId;
    /**
     * Primitive, so it defaults to false and cannot be null, unlike the String fields.
     */
    private boolean isSelected;
    @Nullable
    private String studentId;
    @Nullable
    private String videoAssignId;
    /**
     * The duration is text, so the caller must parse values before comparing or adding them.
     */
    @Nullable
    private String videoDuration;
    @Nullable
    private String videoId;
    @Nullable
    private String viewTime;

    @Nullable
    public final String getAllocateTime() {
        return this.allocateTime;
    }

    /**
     * Setters store the argument as is: no trimming, no format check, and null is accepted.
     */
    public final void setAllocateTime(@Nullable String allocateTime) {
        this.allocateTime = allocateTime;
    }

    @Nullable
    public final String getAssignDate() {
        return this.assignDate;
    }

    public final void setAssignDate(@Nullable String assignDate) {
        this.assignDate = assignDate;
    }

    @Nullable
    public final String getBalanceTime() {
        return this.balanceTime;
    }

    public final void setBalanceTime(@Nullable String balanceTime) {
        this.balanceTime = balanceTime;
    }

    @Nullable
    public final String getChapterId() {
        return this.chapterId;
    }

    public final void setChapterId(@Nullable String chapterId) {
        this.chapterId = chapterId;
    }

    @Nullable
    public final String getChapterName() {
        return this.chapterName;
    }

    public final void setChapterName(@Nullable String chapterName) {
        this.chapterName = chapterName;
    }

    @Nullable
    public final String getClassId() {
        return this.classId;
    }

    public final void setClassId(@Nullable String classId) {
        this.classId = classId;
    }

    @Nullable
    public final String getCourseId() {
        return this.courseId;
    }

    public final void setCourseId(@Nullable String courseId) {
        this.courseId = courseId;
    }

    @Nullable
    public final String getEncKey() {
        return this.encKey;
    }

    public final void setEncKey(@Nullable String encKey) {
        this.encKey = encKey;
    }

    @Nullable
    public final String getEncryptDate() {
        return this.encryptDate;
    }

    public final void setEncryptDate(@Nullable String encryptDate) {
        this.encryptDate = encryptDate;
    }

    @Nullable
    public final String getEncryptionId() {
        return this.encryptionId;
    }

    public final void setEncryptionId(@Nullable String encryptionId) {
        this.encryptionId = encryptionId;
    }

    @Nullable
    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final void setExpiryDate(@Nullable String expiryDate) {
        this.expiryDate = expiryDate;
    }

    @Nullable
    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    @Nullable
    public final String getFileSize() {
        return this.fileSize;
    }

    public final void setFileSize(@Nullable String fileSize) {
        this.fileSize = fileSize;
    }

    @Nullable
    public final String getFiletype() {
        return this.filetype;
    }

    public final void setFiletype(@Nullable String filetype) {
        this.filetype = filetype;
    }

    @Nullable
    public final String getIV() {
        return this.IV;
    }

    public final void setIV(@Nullable String iv) {
        this.IV = iv;
    }

    @Nullable
    public final String getKeyId() {
        return this.keyId;
    }

    public final void setKeyId(@Nullable String keyId) {
        this.keyId = keyId;
    }

    /**
     * This boolean getter uses the is prefix, so a JavaBeans tool sees the property as selected.
     */
    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Overwrites the flag on each call; setting the same value again changes nothing.
     */
    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Nullable
    public final String getStudentId() {
        return this.studentId;
    }

    public final void setStudentId(@Nullable String studentId) {
        this.studentId = studentId;
    }

    @Nullable
    public final String getVideoAssignId() {
        return this.videoAssignId;
    }

    public final void setVideoAssignId(@Nullable String videoAssignId) {
        this.videoAssignId = videoAssignId;
    }

    @Nullable
    public final String getVideoDuration() {
        return this.videoDuration;
    }

    public final void setVideoDuration(@Nullable String videoDuration) {
        this.videoDuration = videoDuration;
    }

    @Nullable
    public final String getVideoId() {
        return this.videoId;
    }

    public final void setVideoId(@Nullable String videoId) {
        this.videoId = videoId;
    }

    @Nullable
    public final String getViewTime() {
        return this.viewTime;
    }

    public final void setViewTime(@Nullable String viewTime) {
        this.viewTime = viewTime;
    }
}
