/*
 * Holds a list adapter's rows in one mutable list that stays null until it is first set or added
 * to, and tells attached views about each change. Single-item adds and prepends create a
 * LinkedList on demand and fire notifyDataSetChanged. setItems, and appendItems when no list
 * exists yet, adopt the caller's own list and fire notifyDataSetInvalidated. Count and item
 * lookups treat a null list as empty.
 */
package com.brabedex.adapter;

import android.view.LayoutInflater;

import com.brabedex.adapter2.RecyclableAdapter;
import com.brabedex.xingfan.lib.WeMediaApplication;

import java.util.LinkedList;
import java.util.List;

/**
 * ListView 的Adapter基类
 */
public abstract class BaseListAdapter extends RecyclableAdapter {	
	protected boolean editable;
	private List items;
	/**
	 * Static, so one inflater built from the application context serves every adapter subclass.
	 */
	private static LayoutInflater inflater;
	
	public BaseListAdapter(){
		
	}
	
	public void addItem(Object item){
		if (items==null) items = new LinkedList<>();
		items.add(item);
		this.notifyDataSetChanged();
	}
	
	public void setItems(List items){
		this.items = items;
		this.notifyDataSetInvalidated();
	}
	
	public void setEditable(boolean editable){
		this.editable = editable;
	}
	
	public boolean isEditable(){
		return editable;
	}
	
	public List getItems() {
		return items;
	}

	public void addItemFirst(Object item){
		if (items==null) items = new LinkedList<>();
		items.add(0, item);
		this.notifyDataSetChanged();
	}
	
	public void addItemsFirst(List items){
		if (this.items==null) this.items = new LinkedList<>();
		this.items.addAll(0, items);
		this.notifyDataSetChanged();
	}
	
	public LayoutInflater getInflater() {
		if (inflater==null) {
			inflater = LayoutInflater.from(WeMediaApplication.instance);
		}
		return inflater;
	}
	
	public void appendItems(List items) {
		if (this.items==null) {
			this.items = items;
			notifyDataSetInvalidated();
		}else {
			this.items.addAll(items);
			notifyDataSetChanged();
		}		
	}
	
	public void clearItems(){
		if (items!=null) {
			items.clear();
			this.notifyDataSetChanged();
			this.reset();
		}
	}

	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items==null?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids shift whenever items are prepended.
		return position;
	}
	
	
}
