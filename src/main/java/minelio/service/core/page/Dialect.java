package minelio.service.core.page;

/** 
 * 由于 Hibernate 针对不同的数据库产品有不同的"方言"(dialect)，所以使用接口隔离不同的方言。 
 * 附： slq 语句分页和不分页的区别在于查询语句被 一个查询总记录条数的 sql包装了
 * 
 */  
public interface Dialect {  
    String RS_COLUMN = "totalCount";  
    /** 
     * 数据库是否提供分页方言支持.不支持的话不能使用较验分页功能 
     * @return 
     */  
    boolean supportsLimit();  
    /** 
     * 将sql转换为分页sql，参数offset表示跳过记录数，参数limit表示每页限制记录数。 
     * @param sql  实际SQL语句 
     * @param offset 开始条数 
     * @param limit 每页条数 
     * @return 包含sql 语句 
     */  
    String getLimitSqlString(String sql, int offset, int limit);
  
    /** 
     * 将sql转换为总记录数sql。SQL Server 2005以及Oracle ,Mysql... 应该尽量使用分析函数分页 
     * @param sql 实际SQL语句 
     * @return 包装后的SQL 
     */  
    String getCountSqlString(String sql);  
}
