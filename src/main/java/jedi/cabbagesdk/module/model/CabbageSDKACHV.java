/*
 * Holds one role record as plain fields with preset defaults, read and written through getter and
 * setter pairs. Setters store the value as given, with no checks or derived values, so a getter
 * returns its default until its setter is called, and a null string passed in comes back as null.
 */
package jedi.cabbagesdk.module.model;

public class CabbageSDKACHV
{

	/**
	 * Identifier and time fields are strings that default to "0", while roleName and openUID
	 * default to the empty string.
	 */
	private String roleId ="0";
	private String roleName ="";
	private String serverID ="0";
	/**
	 * serverName defaults to "0", not to the empty string like roleName.
	 */
	private String serverName ="0";
	/**
	 * level is independent of levelOld and levelNew; setting either of those leaves it unchanged.
	 */
	private int level =0;
	private String openUID ="";
	private String roleCTime ="0";
	private String roleLevelMTime ="0";
	private int dataType =0;
	private String loginTime = "0";
	private int vip = 0;
	private int yuanbao = 0;
	/**
	 * levelOld and levelNew are stored side by side and nothing here compares or updates one from
	 * the other.
	 */
	private int levelOld = 0;
	private int levelNew = 0;

	/**
	 * yuanbaoOld, yuanbaoChange and yuanbao are separate fields; no setter recomputes one from the
	 * others.
	 */
	private int yuanbaoOld = 0;
	private int yuanbaoChange = 0;
	/**
	 * Unlike the other int fields, yuanbaoType starts at 1.
	 */
	private int yuanbaoType = 1;
	private String yuanbaoChangeMsg = "";
	/**
	 * yuanbaoTime and logoutTime default to the empty string, not "0" as loginTime does.
	 */
	private String yuanbaoTime = "";
	/**
	 * user_id is an int, while openUID and roleId are strings.
	 */
	private int user_id =0;
	private String logoutTime = "";

	public String getYuanbaoTime()
	{
		return yuanbaoTime;
	}

	public void setYuanbaoTime(String yuanbaoTime)
	{
		this.yuanbaoTime = yuanbaoTime;
	}

	public int getYuanbaoType()
	{
		return yuanbaoType;
	}

	public void setYuanbaoType(int yuanbaoType)
	{
		this.yuanbaoType = yuanbaoType;
	}

	public String getYuanbaoChangeMsg()
	{
		return yuanbaoChangeMsg;
	}

	public void setYuanbaoChangeMsg(String yuanbaoChangeMsg)
	{
		this.yuanbaoChangeMsg = yuanbaoChangeMsg;
	}

	public int getYuanbaoChange()
	{
		return yuanbaoChange;
	}

	public void setYuanbaoChange(int yuanbaoChange)
	{
		this.yuanbaoChange = yuanbaoChange;
	}

	public String getLoginTime()
	{
		return loginTime;
	}

	public void setLoginTime(String loginTime)
	{
		this.loginTime = loginTime;
	}

	public int getVip()
	{
		return vip;
	}

	public void setVip(int vip)
	{
		this.vip = vip;
	}

	public int getYuanbao()
	{
		return yuanbao;
	}

	public void setYuanbao(int yuanbao)
	{
		this.yuanbao = yuanbao;
	}

	public int getLevelOld()
	{
		return levelOld;
	}

	public void setLevelOld(int levelOld)
	{
		this.levelOld = levelOld;
	}

	public int getLevelNew()
	{
		return levelNew;
	}

	public void setLevelNew(int levelNew)
	{
		this.levelNew = levelNew;
	}

	public int getYuanbaoOld()
	{
		return yuanbaoOld;
	}

	public void setYuanbaoOld(int yuanbaoOld)
	{
		this.yuanbaoOld = yuanbaoOld;
	}

	public String getLogoutTime()
	{
		return logoutTime;
	}

	public void setLogoutTime(String logoutTime)
	{
		this.logoutTime = logoutTime;
	}

	public int getUser_id()
	{
		return user_id;
	}

	public void setUser_id(int user_id)
	{
		this.user_id = user_id;
	}

	public int getDataType()
	{
		return dataType;
	}

	public void setDataType(int dataType)
	{
		this.dataType = dataType;
	}

	public String getRoleLevelMTime()
	{
		return roleLevelMTime;
	}

	public void setRoleLevelMTime(String roleLevelMTime)
	{
		this.roleLevelMTime = roleLevelMTime;
	}

	public String getRoleCTime()
	{
		return roleCTime;
	}

	public void setRoleCTime(String roleCTime)
	{
		this.roleCTime = roleCTime;
	}

	public String getRoleName()
	{
		return roleName;
	}



	public String getRoleId()
	{

		return roleId;
	}

	public void setRoleId(String roleId)
	{
		this.roleId = roleId;
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}

	public String getServerID()
	{
		return serverID;
	}

	public void setServerID(String serverID)
	{
		this.serverID = serverID;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public String getOpenUID()
	{
		return openUID;
	}

	public void setOpenUID(String openUID)
	{
		this.openUID = openUID;
	}
}
