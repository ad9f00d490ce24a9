package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.ExtendedException;

import java.util.Locale;

/**
 * EN: This interface defines the authentication service API. 
 * 
 * CN: 该接口定义鉴权服务API
 */
public interface AuthenticationService {

	/**
	 * EN: Retrieves the current admin authentication module
	 * 
	 * CN: 获取当前管理员鉴权模块
	 */
	public AuthenticationModule getAdminModule ();

	/**
	 * EN: Accesses the API authentication module
	 * 
	 * CN: 访问API鉴权模块
	 */
	public AuthenticationModule getApiModule();

	/**
	 * EN: Retrieves the current search authentication module
	 * 
	 * CN: 获取当前搜索鉴权模块
	 */
	public AuthenticationModule getSearchModule();
	
	/**
	 * EN: Sets the administrative authentication module
	 * 
	 * CN: 设置管理员鉴权模块
	 */
	public void setAdminModule ( AuthenticationModule module );

	/**
	 * EN: Sets the API authentication module
	 * 
	 * CN: 设置API鉴权模块
	 */
	public void setApiModule(AuthenticationModule module);

	/**
	 * EN: Sets the search authentication module
	 * 
	 * CN: 设置搜索鉴权模块
	 */
	public void setSearchModule(AuthenticationModule module);
	
	/**
	 * EN: Allows shutdown requests to be registered if the shutdown file is found
	 * 
	 * CN: 允许关闭请求，如果找到关机文件
	 */
	public boolean isShutdownAllowed();
	
	/**
	 * EN: Allows the determination of whether the admin-level authentication module has been set
	 * 
	 * CN: 允许确定管理员级别身份验证模块是否已设置
	 */
	public boolean isInitialLogin();
	
	/**
	 * EN: Allows the error from an arbitrary user id to be retrieved from it and drop the error from the error map to allow the 
	 * users to retrieve the error at their own discretion.
	 * 
	 * CN: 获取并移除任意用户ID的错误
	 */
	public String retrieveLastError ( String userId, Locale locale );

	/**
	 * EN: Allows the error from an arbitrary user id to be retrieved from it and drop the error from the error map to allow the 
	 * users to retrieve the error at their own discretion.
	 * 
	 * CN: 获取并移除任意用户ID的错误
	 */
	public ExtendedException retrieveLastError ( String userId );
	
	/**
	 * EN: Allows an arbitrary error to be inserted into the map along with the user id so it can be retrieved later
	 * 
	 * CN: 将任意错误插入到映射中以及用户一块以便稍后检索
	 */
	public void insertLastError ( String userId, ExtendedException error );

}
