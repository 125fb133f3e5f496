/*
 * Holds the values describing a web top-up: endpoint, method, provider, reference id and session
 * id. It has no api key, page or function fields and no defaults, so every field is null until its
 * setter is called; each field has a matching getter.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

public class TopupWebviewBody {
    String endpoint;
    String metode;
    String provider;
    String reff_id;
    /**
     * Spelled session_id here, unlike the sessionid field in the other bodies, and it is not
     * filled automatically.
     */
    String session_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getReff_id() {
        return reff_id;
    }

    public void setReff_id(String reff_id) {
        this.reff_id = reff_id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getMetode() {
        return metode;
    }

    public void setMetode(String metode) {
        this.metode = metode;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
