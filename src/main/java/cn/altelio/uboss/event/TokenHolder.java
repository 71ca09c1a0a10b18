package cn.altelio.uboss.event;

/**
 * EventBus token的接收对象
 *
 * @className TokenHolder
 */
public class TokenHolder {

	/**
	 * Public field. Null or empty tokens are stored without any check.
	 */
	public String value;

	public TokenHolder(String value) {
		this.value = value;
	}
}
