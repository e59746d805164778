// Stand-in for indexablerecyclerview (me.yokeyword.indexablerv.IndexableEntity): an entry sorted by the pinyin of one field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /** The text the entry is indexed by, e.g. its name. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin worked out from getFieldIndexBy(). */
    void setFieldPinyinIndexBy(String pinyin);
}
