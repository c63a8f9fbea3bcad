/*
 * A news post that Jackson reads from the server and Room stores in the blogEntry table, keyed by
 * the server's id. The publishing time is kept as the raw server string. getFormattedDate parses
 * it on demand and passes the result to aboDateString for display. That getter is @JsonIgnore, so
 * it never appears as a JSON property.
 */
package de.synomex.kuendigungsmaschine.data.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.synomex.kuendigungsmaschine.common.ExtensionFunctionsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A news post. publishedAt is kept as the server writes it, "yyyy-MM-dd HH:mm:ss" in CET.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Entity(tableName = "blogEntry")
public class BlogEntry {
    /**
     * The server id doubles as Room's primary key, so there is one row per server post id.
     */
    @PrimaryKey
    @JsonProperty("id")
    private Integer id;

    @JsonProperty("published_at")
    private String publishedAt;

    @JsonProperty("title")
    private String title;

    @JsonProperty("author_name")
    private String authorName;

    @JsonProperty("image_url")
    private String imageUrl;

    @JsonProperty("image_url_large")
    private String imageUrlLarge;

    @JsonProperty("image_description")
    private String imageDescription;

    @JsonProperty("content")
    private String content;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    /**
     * The publishing day as the app shows dates ("Heute", "Gestern" or the date); an unreadable
     * value is shown as it is.
     */
    @JsonIgnore
    public String getFormattedDate() {
        // A new SimpleDateFormat is created on each call, because that class is not thread safe
        // and none is shared between callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
        // The pattern has no zone, so the zone is set here. For example, a time of 10:00:00 is
        // read as 10:00 CET, which is 09:00 UTC in winter.
        format.setTimeZone(TimeZone.getTimeZone("CET"));
        try {
            // A null publishedAt returns null without parsing. parse reads from the start and
            // tolerates trailing text, so it throws only when the beginning of the value doesn't
            // match the pattern.
            return publishedAt == null ? null : ExtensionFunctionsKt.aboDateString(format.parse(publishedAt));
        } catch (ParseException e) {
            // An unparsable value is shown unchanged instead of failing the view.
            return publishedAt;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrlLarge() {
        return imageUrlLarge;
    }

    public void setImageUrlLarge(String imageUrlLarge) {
        this.imageUrlLarge = imageUrlLarge;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
