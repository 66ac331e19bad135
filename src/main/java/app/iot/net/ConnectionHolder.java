/*
 * Carries the connection that newStream obtained for one protocol of an allocator.
 */
package app.iot.net;

import connection.Connection;

public class ConnectionHolder {
    Connection connection;
    public ConnectionHolder(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void release() {

    }
}
