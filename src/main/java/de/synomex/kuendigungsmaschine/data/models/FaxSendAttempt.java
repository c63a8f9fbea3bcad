/*
 * Jackson model of one delivery attempt of a fax, with its status and creation time.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Date;

/**
 * One attempt to deliver a sent fax.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FaxSendAttempt {
    @JsonProperty("status")
    private String status;

    /**
     * The string carries no zone, so the timezone setting pins it to CET. For example, 12:00:00
     * becomes 11:00 UTC in winter.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "CET")
    @JsonProperty("created_at")
    private Date createdAt;
}
