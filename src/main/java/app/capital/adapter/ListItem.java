package app.capital.adapter;

/**
 * recycler view adapter使用的数据
 */
public abstract class ListItem {
}
