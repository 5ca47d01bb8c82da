/*
 * Carries the details of one index back to a caller as a response object built on RspBaseBO: two
 * name strings, a document count, a shard count, a state string, and mappings, settings and vector
 * field data, each held as a single string. Callers fill it through the setters and read it
 * through the getters, and nothing is computed or checked in between. equals, hashCode and
 * toString each walk the same eight fields declared here, in the same order, so equal objects
 * always hash alike. Fields inherited from RspBaseBO take no part in any of the three.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;

/**
 * The class is declared Serializable, and every field here is a String, Long or Integer, all of
 * which serialize; any new field type must serialize too, or writing the object fails.
 */
public class IndexDetailRespBO extends RspBaseBO implements Serializable {
    private String indexSName;
    private String indexCName;
    /**
     * docCount and shardsNum are boxed, so they can stay null when unset; equals and hashCode
     * treat null as a value of its own rather than as zero, so null and 0 are unequal.
     */
    private Long docCount;
    private Integer shardsNum;
    private String state;
    /**
     * mappings, settings and vectorFields are compared as whole strings, so two texts with the
     * same content but different whitespace or key order make the objects unequal.
     */
    private String mappings;
    private String settings;
    private String vectorFields;

    public String getIndexSName() {
        return indexSName;
    }

    public String getIndexCName() {
        return indexCName;
    }

    public Long getDocCount() {
        return docCount;
    }

    public Integer getShardsNum() {
        return shardsNum;
    }

    public String getState() {
        return state;
    }

    public String getMappings() {
        return mappings;
    }

    public String getSettings() {
        return settings;
    }

    public String getVectorFields() {
        return vectorFields;
    }

    public void setIndexSName(final String indexSName) {
        this.indexSName = indexSName;
    }

    public void setIndexCName(final String indexCName) {
        this.indexCName = indexCName;
    }

    public void setDocCount(final Long docCount) {
        this.docCount = docCount;
    }

    public void setShardsNum(final Integer shardsNum) {
        this.shardsNum = shardsNum;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public void setMappings(final String mappings) {
        this.mappings = mappings;
    }

    public void setSettings(final String settings) {
        this.settings = settings;
    }

    public void setVectorFields(final String vectorFields) {
        this.vectorFields = vectorFields;
    }

    /**
     * Returns true at once for the same instance, false for an object that is not an
     * IndexDetailRespBO, and false when the other object's canEqual refuses this one; otherwise it
     * compares the eight fields one by one and stops at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IndexDetailRespBO)) {
            return false;
        }
        final IndexDetailRespBO other = (IndexDetailRespBO) o;
        // Asking the other side lets a subclass that overrides canEqual refuse a plain
        // IndexDetailRespBO, which keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$indexSName = this.getIndexSName();
        final Object other$indexSName = other.getIndexSName();
        // Each labeled block is left by break when the pair matches, either both null or equal by
        // equals; otherwise it falls through to return false, so a null here never equals a
        // non-null value there.
        indexSNameEqual:
        {
            if (this$indexSName == null) {
                if (other$indexSName == null) {
                    break indexSNameEqual;
                }
            } else if (this$indexSName.equals(other$indexSName)) {
                break indexSNameEqual;
            }
            return false;
        }
        final Object this$indexCName = this.getIndexCName();
        final Object other$indexCName = other.getIndexCName();
        indexCNameEqual:
        {
            if (this$indexCName == null) {
                if (other$indexCName == null) {
                    break indexCNameEqual;
                }
            } else if (this$indexCName.equals(other$indexCName)) {
                break indexCNameEqual;
            }
            return false;
        }
        final Object this$docCount = this.getDocCount();
        final Object other$docCount = other.getDocCount();
        docCountEqual:
        {
            if (this$docCount == null) {
                if (other$docCount == null) {
                    break docCountEqual;
                }
            } else if (this$docCount.equals(other$docCount)) {
                break docCountEqual;
            }
            return false;
        }
        final Object this$shardsNum = this.getShardsNum();
        final Object other$shardsNum = other.getShardsNum();
        shardsNumEqual:
        {
            if (this$shardsNum == null) {
                if (other$shardsNum == null) {
                    break shardsNumEqual;
                }
            } else if (this$shardsNum.equals(other$shardsNum)) {
                break shardsNumEqual;
            }
            return false;
        }
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        stateEqual:
        {
            if (this$state == null) {
                if (other$state == null) {
                    break stateEqual;
                }
            } else if (this$state.equals(other$state)) {
                break stateEqual;
            }
            return false;
        }
        final Object this$mappings = this.getMappings();
        final Object other$mappings = other.getMappings();
        mappingsEqual:
        {
            if (this$mappings == null) {
                if (other$mappings == null) {
                    break mappingsEqual;
                }
            } else if (this$mappings.equals(other$mappings)) {
                break mappingsEqual;
            }
            return false;
        }
        final Object this$settings = this.getSettings();
        final Object other$settings = other.getSettings();
        settingsEqual:
        {
            if (this$settings == null) {
                if (other$settings == null) {
                    break settingsEqual;
                }
            } else if (this$settings.equals(other$settings)) {
                break settingsEqual;
            }
            return false;
        }
        final Object this$vectorFields = this.getVectorFields();
        final Object other$vectorFields = other.getVectorFields();
        // The last field needs no block, because its comparison is the result of the whole method.
        if (this$vectorFields == null) {
            if (other$vectorFields == null) {
                return true;
            }
        } else if (this$vectorFields.equals(other$vectorFields)) {
            return true;
        }
        return false;
    }

    /**
     * A subclass with extra state should override this to test for its own type, so that a parent
     * instance cannot claim equality with it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof IndexDetailRespBO;
    }

    /**
     * Folds the fields in equals order as result*59 plus each field's hash, using 43 for null;
     * with only indexSName set, hashing to h, the first step gives 1*59 + h = 59 + h. int overflow
     * wraps silently, which does no harm because only agreement with equals matters.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $indexSName = this.getIndexSName();
        result = result * 59 + (($indexSName == null) ? 43 : $indexSName.hashCode());
        final Object $indexCName = this.getIndexCName();
        result = result * 59 + (($indexCName == null) ? 43 : $indexCName.hashCode());
        final Object $docCount = this.getDocCount();
        result = result * 59 + (($docCount == null) ? 43 : $docCount.hashCode());
        final Object $shardsNum = this.getShardsNum();
        result = result * 59 + (($shardsNum == null) ? 43 : $shardsNum.hashCode());
        final Object $state = this.getState();
        result = result * 59 + (($state == null) ? 43 : $state.hashCode());
        final Object $mappings = this.getMappings();
        result = result * 59 + (($mappings == null) ? 43 : $mappings.hashCode());
        final Object $settings = this.getSettings();
        result = result * 59 + (($settings == null) ? 43 : $settings.hashCode());
        final Object $vectorFields = this.getVectorFields();
        result = result * 59 + (($vectorFields == null) ? 43 : $vectorFields.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the full mappings and settings strings, so the output grows with them.
        return "IndexDetailRespBO(indexSName=" + this.getIndexSName() + ", indexCName=" + this.getIndexCName() + ", docCount=" + this.getDocCount() + ", shardsNum=" + this.getShardsNum() + ", state=" + this.getState() + ", mappings=" + this.getMappings() + ", settings=" + this.getSettings() + ", vectorFields=" + this.getVectorFields() + ")";
    }
}
