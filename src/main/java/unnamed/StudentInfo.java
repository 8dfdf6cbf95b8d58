/*
 * Holds one student record as twenty-three nullable String properties, each read and written
 * through a getter and setter pair. No constructor is declared, so a new instance starts with
 * every field null, and the setters store whatever they receive, null included, without checks.
 * The class and its accessors are final and nothing synchronizes access, so one instance shared
 * between threads needs outside coordination. Equality and hashing are the identity versions
 * inherited from Object.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class StudentInfo {
    @Nullable
    private String city;
    @Nullable
    private String classId;
    @Nullable
    private String country;
    @Nullable
    private String createdDate;
    @Nullable
    private String email;
    @Nullable
    private String id;
    @Nullable
    private String lastLogin;
    @Nullable
    private String message;
    @Nullable
    private String mobileAddress;
    @Nullable
    private String mobileConfig;
    @Nullable
    private String mobileId;
    @Nullable
    private String mobileNo;
    @Nullable
    private String name;
    @Nullable
    private String otp;
    @Nullable
    private String password;
    @Nullable
    private String pincode;
    @Nullable
    private String response;
    @Nullable
    private String serialKey;
    @Nullable
    private String state;
    @Nullable
    private String status;
    @Nullable
    private String studentId;
    @Nullable
    private String sysType;
    @Nullable
    private String token;

    /**
     * Each getter hands back the stored reference itself; String is immutable, so a caller cannot
     * alter the record through it.
     */
    @Nullable
    public final String getCity() {
        return this.city;
    }

    @Nullable
    public final String getClassId() {
        return this.classId;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Nullable
    public final String getCreatedDate() {
        return this.createdDate;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    /**
     * id and studentId are separate fields, and setting one never changes the other.
     */
    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getLastLogin() {
        return this.lastLogin;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final String getMobileAddress() {
        return this.mobileAddress;
    }

    @Nullable
    public final String getMobileConfig() {
        return this.mobileConfig;
    }

    /**
     * mobileId, mobileNo, mobileAddress and mobileConfig are four unrelated slots; none is derived
     * from another.
     */
    @Nullable
    public final String getMobileId() {
        return this.mobileId;
    }

    @Nullable
    public final String getMobileNo() {
        return this.mobileNo;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getOtp() {
        return this.otp;
    }

    /**
     * Returns the password exactly as last set, with no masking or transformation.
     */
    @Nullable
    public final String getPassword() {
        return this.password;
    }

    @Nullable
    public final String getPincode() {
        return this.pincode;
    }

    /**
     * response, message and status are independent fields; nothing here keeps them consistent with
     * one another.
     */
    @Nullable
    public final String getResponse() {
        return this.response;
    }

    @Nullable
    public final String getSerialKey() {
        return this.serialKey;
    }

    @Nullable
    public final String getState() {
        return this.state;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getStudentId() {
        return this.studentId;
    }

    @Nullable
    public final String getSysType() {
        return this.sysType;
    }

    @Nullable
    public final String getToken() {
        return this.token;
    }

    /**
     * Each setter overwrites the previous value outright; passing null returns the field to its
     * initial state.
     */
    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    public final void setClassId(@Nullable String classId) {
        this.classId = classId;
    }

    public final void setCountry(@Nullable String country) {
        this.country = country;
    }

    /**
     * The date stays text: no parsing or format check happens, so any String is accepted.
     */
    public final void setCreatedDate(@Nullable String createdDate) {
        this.createdDate = createdDate;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setLastLogin(@Nullable String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setMobileAddress(@Nullable String mobileAddress) {
        this.mobileAddress = mobileAddress;
    }

    public final void setMobileConfig(@Nullable String mobileConfig) {
        this.mobileConfig = mobileConfig;
    }

    public final void setMobileId(@Nullable String mobileId) {
        this.mobileId = mobileId;
    }

    /**
     * Kept as a String, so leading zeros, spaces and plus signs survive unchanged.
     */
    public final void setMobileNo(@Nullable String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setOtp(@Nullable String otp) {
        this.otp = otp;
    }

    /**
     * Stores the value exactly as passed; no hashing or trimming happens here.
     */
    public final void setPassword(@Nullable String password) {
        this.password = password;
    }

    /**
     * As with the other fields, a pincode such as 012345 keeps its leading zero because it is
     * never converted to a number.
     */
    public final void setPincode(@Nullable String pincode) {
        this.pincode = pincode;
    }

    public final void setResponse(@Nullable String response) {
        this.response = response;
    }

    public final void setSerialKey(@Nullable String serialKey) {
        this.serialKey = serialKey;
    }

    public final void setState(@Nullable String state) {
        this.state = state;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    /**
     * Only studentId changes here; id keeps whatever value it already had.
     */
    public final void setStudentId(@Nullable String studentId) {
        this.studentId = studentId;
    }

    public final void setSysType(@Nullable String sysType) {
        this.sysType = sysType;
    }

    /**
     * Replaces any earlier token without touching the other twenty-two fields.
     */
    public final void setToken(@Nullable String token) {
        this.token = token;
    }
}
