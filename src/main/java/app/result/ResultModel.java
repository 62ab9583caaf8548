/*
 * Serializable record of one test result, with nullable type, date, ping, download and upload
 * fields and an int id.
 */
package app.result;

import java.io.Serializable;

public class ResultModel implements Serializable {
    /**
     * Left at 0 by the constructor until a database read sets it.
     */
    public int resultId;

    public String type;

    public Long date;

    public String ping;

    public String download;

    public String upload;

    public ResultModel(String type, Long date, String ping, String download, String upload) {
        this.type = type;
        this.date = date;
        this.ping = ping;
        this.download = download;
        this.upload = upload;
    }
}
