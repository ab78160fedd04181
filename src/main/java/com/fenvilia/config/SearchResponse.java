/*
 * Splits one raw reply buffer into fixed-width network settings fields when constructed, then
 * formats them on demand. The constructor uses only the length of cmd, copying that many leading
 * bytes of data as the response prefix. It then reads the fields back to back: MAC 6, IP 4, mask
 * 4, gateway 4, port 2, baud 1, version 2, DHCP 1, inactivity 2, HTTPS 1. Data must hold at least
 * cmd.length + 27 bytes, or an index exception is thrown. The getters read whole backing arrays or
 * absolute index 0, so the positions left by put do not matter.
 */
package com.fenvilia.config;

import java.nio.ByteBuffer;
import java.util.Formatter;

public final class SearchResponse {
	private final ByteBuffer response;
	private final ByteBuffer macAddress = ByteBuffer.allocate(6);
	private final ByteBuffer ipAddress = ByteBuffer.allocate(4);
	private final ByteBuffer subnetMask = ByteBuffer.allocate(4);
	private final ByteBuffer gateway = ByteBuffer.allocate(4);
	private final ByteBuffer port = ByteBuffer.allocate(2);
	private final byte baudrate;
	private final ByteBuffer version = ByteBuffer.allocate(2);
	private final byte dhcp;
	private final ByteBuffer inactivityTime = ByteBuffer.allocate(2);
	private final byte https;

	/**
	 * With cmd.length = 4, the fields start at offsets 4, 10, 14, 18, 22, 24, 25, 27, 28 and 30.
	 */
	public SearchResponse(byte[] cmd, byte[] data) {
		int offset = 0;
		this.response = ByteBuffer.allocate(cmd.length);
		this.response.put(data, offset, this.response.capacity());
		offset += this.response.capacity();
		
		this.macAddress.put(data, offset, this.macAddress.capacity());
		offset += this.macAddress.capacity();
		
		this.ipAddress.put(data, offset, this.ipAddress.capacity());
		offset += this.ipAddress.capacity();
		
		this.subnetMask.put(data, offset, this.subnetMask.capacity());
		offset += this.subnetMask.capacity();
		
		this.gateway.put(data, offset, this.gateway.capacity());
		offset += this.gateway.capacity();
		
		this.port.put(data, offset, this.port.capacity());
		offset += this.port.capacity();
		
		this.baudrate = data[offset];
		offset += 1;		
		
		this.version.put(data, offset, this.version.capacity());
		offset += this.version.capacity();
		
		this.dhcp = data[offset];
		offset += 1;		
		
		this.inactivityTime.put(data, offset, this.inactivityTime.capacity());
		offset += this.inactivityTime.capacity();
		
		this.https = data[offset];
	}
	
	public String getResponse() {
		// Decodes with the platform default charset.
		return new String(this.response.array());
	}

	public String getMacAddress() {
		return getHexString(this.macAddress.array(), ':');
	}
	
	public String getIpAddress() {
		return getString(this.ipAddress.array(), '.');
	}
	
	public String getSubnetMask() {
		return getString(this.subnetMask.array(), '.');
	}
	
	public String getGateway() {
		return getString(this.gateway.array(), '.');
	}
	
	/**
	 * Absolute big-endian read, ByteBuffer's default order: bytes 0x23 0x8C give 9100, and values
	 * above 32767 come back negative, e.g. 0xFF 0xFF is -1.
	 */
	public short getPort() {
		return this.port.getShort(0);
	}
	
	public byte getBaudrate() {
		return this.baudrate;
	}
	
	public short getVersion() {
		return this.version.getShort(0);
	}

	public byte getDhcp() {
		return this.dhcp;
	}

	public short getInactivityTime() {
		return this.inactivityTime.getShort(0);
	}

	public byte getHttps() {
		return this.https;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Response: " + "[" + getResponse() + "]" + "\n");
		sb.append("MAC address: " + "[" + getMacAddress() + "]" + "\n");
		sb.append("IP address: " + "[" + getIpAddress() + "]" + "\n");
		sb.append("Subnet mask: " + "[" + getSubnetMask() + "]" + "\n");
		sb.append("Gateway: " + "[" + getGateway() + "]" + "\n");
		sb.append("Port: " + "[" + getPort() + "]" + "\n");
		// The mask prints the byte unsigned, so 0x80 shows as 128, not the -128 the getter
		// returns.
		sb.append("Baudrate: " + "[" + (this.baudrate & 0xFF) + "]" + "\n");
		sb.append("Version: " + "[" + getVersion() + "]" + "\n");		
		sb.append("DHCP: " + "[" + (this.dhcp & 0xFF) + "]" + "\n");
		sb.append("Inactivity time: " + "[" + getInactivityTime() + "]" + "\n");
		sb.append("HTTPS: " + "[" + (this.https & 0xFF) + "]" + "\n");
		return sb.toString();
	}
	
	private String getHexString(byte[] data, char separator) {
		StringBuffer sb = new StringBuffer();

		for(int i = 0 ; i < data.length ; i++) {
			// Each byte prints as two lower-case hex digits, so 0x0A becomes 0a.
			sb.append(new Formatter(new StringBuffer()).format("%02x", (data[i] & 0xFF)).toString());

			if(i < data.length - 1) {
				sb.append(separator);
			}
		}

		return sb.toString();
	}
	
	private String getString(byte[] data, char separator) {
		StringBuffer sb = new StringBuffer();

		for(int i = 0 ; i < data.length ; i++) {
			sb.append(data[i] & 0xFF);			

			if(i < data.length - 1) {
				sb.append(separator);
			}
		}

		return sb.toString();
	}

}
