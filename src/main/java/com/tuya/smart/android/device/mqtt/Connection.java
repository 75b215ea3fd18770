/*
 * Holds the settings of one MQTT connection. Both constructors set the fields once, and only
 * getters follow, so an instance never changes after construction. The three-argument constructor
 * leaves userName and password null. A caller can test for null to tell a connection without
 * credentials from one that has them.
 */
package com.tuya.smart.android.device.mqtt;

/**
 * Settings of one MQTT connection: client id, server URI ({@code tcp://host:port}), QoS and,
 * when the user is known, the credentials.
 */
public class Connection {
    private String clientId;
    private String serverUri;
    /**
     * MQTT quality of service, which the protocol limits to 0, 1 or 2; no check here enforces that
     * range.
     */
    private int qos;
    private String userName;
    private String password;

    /**
     * A connection without credentials.
     */
    public Connection(String clientId, String serverUri, int qos) {
        this.clientId = clientId;
        this.serverUri = serverUri;
        this.qos = qos;
    }

    public Connection(String clientId, String serverUri, int qos, String userName, String password) {
        this(clientId, serverUri, qos);
        this.userName = userName;
        this.password = password;
    }

    public String getClientId() {
        return clientId;
    }

    public String getServerUri() {
        return serverUri;
    }

    public int getQos() {
        return qos;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
