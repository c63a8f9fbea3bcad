/*
 * Holds app settings that Jackson reads from a JSON object, using the snake_case key given above
 * each field. Each key fills one private field. Callers read the values through plain getters and
 * setters, none of which check or change anything. The nested button object maps to
 * SettingsButton. The other fields are flags, a count, and strings whose keys name headlines,
 * content, labels, HTML and URLs.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the incoming JSON are skipped rather than failing the parse, so extra settings
 * in the payload do not break this class. When writing, null strings and a null button are left
 * out. The boolean and int fields are always written, because primitives cannot be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Settings {

    /**
     * Read from the nested "button" object. It stays null when that key is absent or null, so
     * check it before use.
     */
    @JsonProperty("button")
    private SettingsButton button;
    /**
     * When a boolean key is missing from the JSON, its field keeps Java's default of false. For
     * example, a payload without maintenance_mode makes isMaintenanceMode() return false.
     */
    @JsonProperty("maintenance_mode")
    private boolean maintenanceMode;
    @JsonProperty("maintenance_headline")
    private String maintenanceHeadline;
    @JsonProperty("maintenance_content")
    private String maintenanceContent;
    @JsonProperty("happy_hour_screen")
    private boolean happyHourScreen;
    /**
     * Filled from the JSON key happy_hour_headline, even though the Java name says deadline. When
     * matching this field against the payload, go by the key, not by the getter name.
     */
    @JsonProperty("happy_hour_headline")
    private String happyHourDeadline;
    @JsonProperty("happy_hour_content")
    private String happyHourContent;
    @JsonProperty("pdf_button_label_free")
    private String pdfButtonLabelFree;
    @JsonProperty("pdf_button_label_paid")
    private String pdfButtonLabelPaid;
    @JsonProperty("payment_view_html_free")
    private String paymentViewHtmlFree;
    @JsonProperty("payment_view_html_paid")
    private String paymentViewHtmlPaid;
    /**
     * Stays 0 when the key is missing. A JSON string that does not parse as a number makes Jackson
     * throw instead of defaulting.
     */
    @JsonProperty("rss_view_badge_count")
    private int rssViewBadgeCount;
    @JsonProperty("rss_feed_url")
    private String rssFeedUrl;
    @JsonProperty("webview_label_text")
    private String webviewLabelText;
    @JsonProperty("webview_url")
    private String webviewUrl;
    @JsonProperty("mydealz_json_feed_url")
    private String mydealzJsonFeedUrl;
    /**
     * The key must appear in the payload spelled exactly as written here, because Jackson matches
     * names by exact spelling by default. Any other spelling leaves this flag false.
     */
    @JsonProperty("startscreeen")
    private boolean showingStartscreen;
    @JsonProperty("startscreen_headline")
    private String startscreenHeadline;
    @JsonProperty("startscreen_content")
    private String startscreenContent;
    @JsonProperty("startscreen_blocking")
    private boolean startscreenBlocking;


    /**
     * The accessors below only read or replace their field. Jackson ties each accessor pair to the
     * annotated field of the same property name, so the JSON keys above apply to both reading and
     * writing.
     */
    public SettingsButton getButton() {
        return button;
    }

    public void setButton(SettingsButton button) {
        this.button = button;
    }

    public boolean isMaintenanceMode() {
        return maintenanceMode;
    }

    public void setMaintenanceMode(boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }

    public String getMaintenanceHeadline() {
        return maintenanceHeadline;
    }

    public void setMaintenanceHeadline(String maintenanceHeadline) {
        this.maintenanceHeadline = maintenanceHeadline;
    }

    public String getMaintenanceContent() {
        return maintenanceContent;
    }

    public void setMaintenanceContent(String maintenanceContent) {
        this.maintenanceContent = maintenanceContent;
    }

    public boolean isHappyHourScreen() {
        return happyHourScreen;
    }

    public void setHappyHourScreen(boolean happyHourScreen) {
        this.happyHourScreen = happyHourScreen;
    }

    public String getHappyHourDeadline() {
        return happyHourDeadline;
    }

    public void setHappyHourDeadline(String happyHourDeadline) {
        this.happyHourDeadline = happyHourDeadline;
    }

    public String getHappyHourContent() {
        return happyHourContent;
    }

    public void setHappyHourContent(String happyHourContent) {
        this.happyHourContent = happyHourContent;
    }

    public String getPdfButtonLabelFree() {
        return pdfButtonLabelFree;
    }

    public void setPdfButtonLabelFree(String pdfButtonLabelFree) {
        this.pdfButtonLabelFree = pdfButtonLabelFree;
    }

    public String getPdfButtonLabelPaid() {
        return pdfButtonLabelPaid;
    }

    public void setPdfButtonLabelPaid(String pdfButtonLabelPaid) {
        this.pdfButtonLabelPaid = pdfButtonLabelPaid;
    }

    public String getPaymentViewHtmlFree() {
        return paymentViewHtmlFree;
    }

    public void setPaymentViewHtmlFree(String paymentViewHtmlFree) {
        this.paymentViewHtmlFree = paymentViewHtmlFree;
    }

    public String getPaymentViewHtmlPaid() {
        return paymentViewHtmlPaid;
    }

    public void setPaymentViewHtmlPaid(String paymentViewHtmlPaid) {
        this.paymentViewHtmlPaid = paymentViewHtmlPaid;
    }

    public int getRssViewBadgeCount() {
        return rssViewBadgeCount;
    }

    public void setRssViewBadgeCount(int rssViewBadgeCount) {
        this.rssViewBadgeCount = rssViewBadgeCount;
    }

    public String getRssFeedUrl() {
        return rssFeedUrl;
    }

    public void setRssFeedUrl(String rssFeedUrl) {
        this.rssFeedUrl = rssFeedUrl;
    }

    public String getWebviewLabelText() {
        return webviewLabelText;
    }

    public void setWebviewLabelText(String webviewLabelText) {
        this.webviewLabelText = webviewLabelText;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public String getMydealzJsonFeedUrl() {
        return mydealzJsonFeedUrl;
    }

    public void setMydealzJsonFeedUrl(String mydealzJsonFeedUrl) {
        this.mydealzJsonFeedUrl = mydealzJsonFeedUrl;
    }

    /**
     * Backs the startscreeen key and returns false when that key was absent.
     */
    public boolean isShowingStartscreen() {
        return showingStartscreen;
    }

    public void setShowingStartscreen(boolean showingStartscreen) {
        this.showingStartscreen = showingStartscreen;
    }

    public String getStartscreenHeadline() {
        return startscreenHeadline;
    }

    public void setStartscreenHeadline(String startscreenHeadline) {
        this.startscreenHeadline = startscreenHeadline;
    }

    public String getStartscreenContent() {
        return startscreenContent;
    }

    public void setStartscreenContent(String startscreenContent) {
        this.startscreenContent = startscreenContent;
    }

    public boolean isStartscreenBlocking() {
        return startscreenBlocking;
    }

    public void setStartscreenBlocking(boolean startscreenBlocking) {
        this.startscreenBlocking = startscreenBlocking;
    }
}
