/*
 * Response type giving a server host, a protocol and an HTTPS port, with the port kept as a
 * string.
 */
package cn.altelio.uboss.model;

public class ServerConfig extends ApiResponse<ServerConfig> {
    private static final long serialVersionUID = 1L;
    public String host; // ip
    public String protocol; // 协议
    public String https_port; // https端口号
}
