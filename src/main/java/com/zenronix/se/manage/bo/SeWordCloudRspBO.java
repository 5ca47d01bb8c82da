/*
 * Bundles four lists of SeWordCloudBO entries into one serializable response: top words plus three
 * recommendation lists for low-click, low-result and no-result words. Its equals, hashCode and
 * toString read all four lists in the same fixed order, so two responses match only when every
 * list matches element by element.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import java.util.List;

/**
 * 热词分析包装类
 *
 */
public class SeWordCloudRspBO implements Serializable {
	private List<SeWordCloudBO> topWord;// 最热关键字
	private List<SeWordCloudBO> lowClickWord;// 低点击关键字智能推荐词
	private List<SeWordCloudBO> lowResultWord;// 搜索结果低关键字智能推荐词
	private List<SeWordCloudBO> noResultWord;// 无搜索结果关键字智能推荐词

	public List<SeWordCloudBO> getTopWord() {
		return this.topWord;
	}

	public List<SeWordCloudBO> getLowClickWord() {
		return this.lowClickWord;
	}

	public List<SeWordCloudBO> getLowResultWord() {
		return this.lowResultWord;
	}

	public List<SeWordCloudBO> getNoResultWord() {
		return this.noResultWord;
	}

	public void setTopWord(final List<SeWordCloudBO> topWord) {
		this.topWord = topWord;
	}

	public void setLowClickWord(final List<SeWordCloudBO> lowClickWord) {
		this.lowClickWord = lowClickWord;
	}

	public void setLowResultWord(final List<SeWordCloudBO> lowResultWord) {
		this.lowResultWord = lowResultWord;
	}

	public void setNoResultWord(final List<SeWordCloudBO> noResultWord) {
		this.noResultWord = noResultWord;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof SeWordCloudRspBO))
			return false;
		final SeWordCloudRspBO other = (SeWordCloudRspBO) o;
		// Asking the other object as well keeps equals symmetric: a subclass that overrides
		// canEqual to reject this class makes the comparison fail in both directions.
		if (!other.canEqual(this))
			return false;
		final Object this$topWord = this.getTopWord();
		final Object other$topWord = other.getTopWord();
		// Two null lists count as equal and a null list never equals a non-null one; otherwise
		// List.equals compares the elements in order.
		if (this$topWord == null ? other$topWord != null : !this$topWord.equals(other$topWord))
			return false;
		final Object this$lowClickWord = this.getLowClickWord();
		final Object other$lowClickWord = other.getLowClickWord();
		if (this$lowClickWord == null ? other$lowClickWord != null : !this$lowClickWord.equals(other$lowClickWord))
			return false;
		final Object this$lowResultWord = this.getLowResultWord();
		final Object other$lowResultWord = other.getLowResultWord();
		if (this$lowResultWord == null ? other$lowResultWord != null : !this$lowResultWord.equals(other$lowResultWord))
			return false;
		final Object this$noResultWord = this.getNoResultWord();
		final Object other$noResultWord = other.getNoResultWord();
		if (this$noResultWord == null ? other$noResultWord != null : !this$noResultWord.equals(other$noResultWord))
			return false;
		return true;
	}

	/**
	 * Subclasses that add state should override this so that instances of the base class are not
	 * equal to them.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof SeWordCloudRspBO;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $topWord = this.getTopWord();
		// Each field folds in as result * 59 plus its hash, or 43 for null; with all four lists
		// null this gives 102, then 6061, then 357642, then 21100921, and large hashes simply wrap
		// around in int arithmetic.
		result = result * PRIME + ($topWord == null ? 43 : $topWord.hashCode());
		final Object $lowClickWord = this.getLowClickWord();
		result = result * PRIME + ($lowClickWord == null ? 43 : $lowClickWord.hashCode());
		final Object $lowResultWord = this.getLowResultWord();
		result = result * PRIME + ($lowResultWord == null ? 43 : $lowResultWord.hashCode());
		final Object $noResultWord = this.getNoResultWord();
		result = result * PRIME + ($noResultWord == null ? 43 : $noResultWord.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// The element text comes from each list's own toString, so a null list prints as "null".
		return "SeWordCloudRspBO(topWord=" + this.getTopWord() + ", lowClickWord=" + this.getLowClickWord()
				+ ", lowResultWord=" + this.getLowResultWord() + ", noResultWord=" + this.getNoResultWord() + ")";
	}
}
