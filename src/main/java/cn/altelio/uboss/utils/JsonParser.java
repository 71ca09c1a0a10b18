/*
 * Parses JSON into one target class with Gson. parseJson logs the input, checks that it parses as
 * a JSON object, and only then maps it to T. parseLocalJson adds a guard for the literal "null"
 * and catches exceptions raised while mapping. Syntax errors are sent as an analytics event
 * carrying the raw JSON and the class name.
 */
package cn.altelio.uboss.utils;

import android.text.TextUtils;

import cn.altelio.uboss.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * gson解析类
 *
 * @param <T>
 */
public class JsonParser<T>
{
	private Class<T> clazz = null;

	public JsonParser(Class<T> clazz)
	{
		this.clazz = clazz;
	}

	/**
	 * 将Json字符串解析为实体类，字符串为空或格式错误时返回null
	 */
	public T parseJson(String jsonStr)
	{
		T entity = null;
		if (TextUtils.isEmpty(jsonStr))
		{
			LogUtils.debug("JSON字符串==null或空");
		}
		else
		{
			LogUtils.debug("【" + clazz.toString() + "】");
			LogUtils.json(jsonStr);
			// A top-level array or primitive counts as invalid, so parseJson returns null for it.
			boolean validJson = isValidJson(jsonStr);
			if (validJson)
			{
				com.google.gson.Gson gson = new com.google.gson.Gson();
				if (clazz != null)
				{
					// fromJson can still throw on a type mismatch. parseJson does not catch it,
					// but parseLocalJson does.
					entity = gson.fromJson(jsonStr, clazz);
				}
			}
		}
		return entity;
	}

	private boolean isValidJson(String jsonStr)
	{
		boolean validJson = true;
		try
		{
			// Only JsonSyntaxException is caught here; any other parse exception reaches the
			// caller.
			validJson = new com.google.gson.JsonParser().parse(jsonStr).isJsonObject();
		}
		catch (com.google.gson.JsonSyntaxException e)
		{
			validJson = false;
			LogUtils.debug("JSON字符串转实体类数据格式错误" + e.toString());
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsons数据", jsonStr);
			AnalyticsHelper.trackEventWithParams(MyApplication.getInstance(), "JSON字符串转实体类数据格式错误", clazz.getName(),
					params);
		}
		return validJson;
	}

	/**
	 * 解析本地取出的Json字符串，为空或为"null"时返回null
	 */
	public T parseLocalJson(String jsonStr)
	{
		T entity = null;
		if (TextUtils.isEmpty(jsonStr) || jsonStr.equals("null"))
		{
			LogUtils.debug("本地取出的数据jsonStr=null");
		}
		else
		{
			try
			{
				entity = parseJson(jsonStr);
			}
			catch (Exception e)
			{
				LogUtils.debug(e.getMessage());
			}
		}
		return entity;
	}

}
