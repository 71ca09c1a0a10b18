/*
 * EventBus result event that carries a status code, a count and a message, all public and set
 * together by the constructor.
 */
package cn.altelio.uboss.event;

/**
 * EventBus 方法结果回调
 *
 * @className ResultInfo
 */
public class ResultInfo {

	public int code;
	public int count;
	public String message;

	public ResultInfo(int code, int count, String message) {
		this.code = code;
		this.count = count;
		this.message = message;
	}
}
