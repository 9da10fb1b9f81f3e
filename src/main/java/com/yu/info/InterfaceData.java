/*
 * Relative request paths with no leading slash, written in the form that follows a base ending in
 * a slash, such as Constants.SERVERIP.
 */
package com.yu.info;

public class InterfaceData {


    public static final String  GET_HOME_INFO= "homePageApp/getHomePageInfo.app";  //获取首页信息
    public static final String  GET_MLHY_INFO= "articleAppApi/getMlhyInfo.app";    //获取美丽洪雅的信息
    public static final String  GET_MLHY_LIST= "articleAppApi/getArticleList.app";    //获取美丽洪雅的文章列表信息
    public static final String  GET_MLHY_DETAILS= "articleAppApi/getArticleInfo.app";    //获取美丽洪雅的文章详细信息
   
}
