/*
 * Carries the times at which terms were shown, confirmed or aborted, for sending as JSON. Each
 * timestamp is written as a "yyyy-MM-dd HH:mm:ss" string in CET, and because nulls are dropped,
 * only the times that were set reach the server.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Date;

/**
 * Records when terms were shown, accepted or turned down; only the time set is sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TosUpdate {
    /**
     * The pattern carries no zone marker, so the reader has to assume CET. Whatever the device's
     * own time zone, the same instant is written as the CET wall-clock time.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "CET")
    @JsonProperty("aborted_at")
    private Date abortedAt;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "CET")
    @JsonProperty("confirmed_at")
    private Date confirmedAt;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "CET")
    @JsonProperty("showed_at")
    private Date showedAt;

    public Date getAbortedAt() {
        return abortedAt;
    }

    public void setAbortedAt(Date abortedAt) {
        this.abortedAt = abortedAt;
    }

    public Date getConfirmedAt() {
        return confirmedAt;
    }

    public void setConfirmedAt(Date confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    public Date getShowedAt() {
        return showedAt;
    }

    public void setShowedAt(Date showedAt) {
        this.showedAt = showedAt;
    }
}
