/*
 * Builds a nested suggest structure from an AssociationalReader for fastjson to serialize. init on
 * the outer object stores the reader and creates suggest. suggest then creates associationalName,
 * which takes its prefix from the reader and creates completion, and completion takes field and
 * size from the reader. Until init runs, suggest is null and nothing below it exists. Every nested
 * type is a non-static inner class created through its enclosing instance inside these init
 * methods.
 */
package com.zenronix.se.search.job.bo;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;

@JSONType(orders = {"suggest"})
public class AssociationalBO implements Serializable{

    private static final long serialVersionUID = 1L;

    // serialize=false keeps this field out of fastjson output, but equals and hashCode still
    // compare it and toString still prints it. The flag has no effect on Java serialization, which
    // still includes this non-transient field.
    @JSONField(serialize = false)
    private  AssociationalReader associationalReader ;
    private  Associational suggest;

    // Builds the whole tree; calling it again replaces suggest with a fresh tree read from the new
    // reader. A null reader throws NullPointerException in AssociationalName.init. By then suggest
    // and associationalName have already been assigned, so the tree is left partly built.
    public void init(AssociationalReader associationalReader) {
        this.associationalReader = associationalReader;
        this.suggest = new Associational();
        this.suggest.init(associationalReader);
    }

    @JSONType(orders = {"associationalName"})
    public class Associational implements Serializable{
        private static final long serialVersionUID = 1L;
        private AssociationalName associationalName;
        // Always creates a new AssociationalName, dropping any previous one, and passes the same
        // reader down unchanged.
        public void init(AssociationalReader associationalReader) {
            this.associationalName = new AssociationalName();
            this.associationalName.init(associationalReader);
        }
        @JSONType(orders = {"prefix","completion"})
        public class AssociationalName implements Serializable{
            private static final long serialVersionUID = 1L;
            private String prefix;
            private AssociationCompletion completion;
            // Creates completion before reading prefix. If getPrefix throws, completion is already
            // attached but its size and field are still null.
            public void init(AssociationalReader associationalReader) {
                this.completion = new AssociationCompletion();
                this.prefix = associationalReader.getPrefix();
                this.completion.init(associationalReader);
            }
            @JSONType(orders = {"prefix","completion"})
            public class AssociationCompletion implements Serializable{
                private static final long serialVersionUID = 1L;
                private Integer size;
                private String field;
                public void init(AssociationalReader associationalReader) {
                    this.field = associationalReader.getField();
                    this.size = associationalReader.getSize();
                }

                public Integer getSize() {
                    return this.size;
                }

                public String getField() {
                    return this.field;
                }

                public void setSize(Integer size) {
                    this.size = size;
                }

                public void setField(String field) {
                    this.field = field;
                }

                // Compares size, then field, with null matching only null, after the canEqual
                // handshake that lets a subclass decline.
                public boolean equals(Object o) {
                    if (o == this) {
                        return true;
                    } else if (!(o instanceof Associational.AssociationalName.AssociationCompletion)) {
                        return false;
                    } else {
                        AssociationCompletion other = (AssociationCompletion) o;
                        if (!other.canEqual(this)) {
                            return false;
                        } else {
                            label44:
                            {
                                Object this$size = this.getSize();
                                Object other$size = other.getSize();
                                if (this$size == null) {
                                    if (other$size == null) {
                                        break label44;
                                    }
                                } else if (this$size.equals(other$size)) {
                                    break label44;
                                }

                                return false;
                            }

                            Object this$field = this.getField();
                            Object other$field = other.getField();
                            if (this$field == null) {
                                if (other$field != null) {
                                    return false;
                                }
                            } else if (!this$field.equals(other$field)) {
                                return false;
                            }

                            return true;
                        }
                    }
                }

                protected boolean canEqual(Object other) {
                    return other instanceof Associational.AssociationalName.AssociationCompletion;
                }

                // Folds in two properties with factor 59 and null constant 43. With both null the
                // hash is 6061; with only size set to 10 it is (59+10)*59+43 = 4114.
                public int hashCode() {
                    int PRIME = 59;
                    int result = 1;
                    Object $size = this.getSize();
                    result = result * 59 + ($size == null ? 43 : $size.hashCode());
                    Object $field = this.getField();
                    result = result * 59 + ($field == null ? 43 : $field.hashCode());
                    return result;
                }

                public String toString() {
                    return "AssociationalBO.Associational.AssociationalName.AssociationCompletion(size=" + this.getSize() + ", field=" + this.getField() + ")";
                }
            }
            public String getPrefix() {
                return this.prefix;
            }

            public Associational.AssociationalName.AssociationCompletion getCompletion() {
                return this.completion;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public void setCompletion(AssociationCompletion completion) {
                this.completion = completion;
            }

            // Equal when the prefixes match and the completions are equal by value through
            // AssociationCompletion.equals.
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (!(o instanceof Associational.AssociationalName)) {
                    return false;
                } else {
                    AssociationalName other = (AssociationalName) o;
                    if (!other.canEqual(this)) {
                        return false;
                    } else {
                        label47:
                        {
                            Object this$prefix = this.getPrefix();
                            Object other$prefix = other.getPrefix();
                            if (this$prefix == null) {
                                if (other$prefix == null) {
                                    break label47;
                                }
                            } else if (this$prefix.equals(other$prefix)) {
                                break label47;
                            }

                            return false;
                        }

                        Object this$completion = this.getCompletion();
                        Object other$completion = other.getCompletion();
                        if (this$completion == null) {
                            if (other$completion != null) {
                                return false;
                            }
                        } else if (!this$completion.equals(other$completion)) {
                            return false;
                        }

                        return true;
                    }
                }
            }

            protected boolean canEqual(Object other) {
                return other instanceof Associational.AssociationalName;
            }

            // A fresh AssociationalName with neither prefix nor completion set hashes to 6061.
            public int hashCode() {
                int PRIME = 59;
                int result = 1;
                Object $prefix = this.getPrefix();
                result = result * 59 + ($prefix == null ? 43 : $prefix.hashCode());
                Object $completion = this.getCompletion();
                result = result * 59 + ($completion == null ? 43 : $completion.hashCode());
                return result;
            }

            public String toString() {
                return "AssociationalBO.Associational.AssociationalName(prefix=" + this.getPrefix() + ", completion=" + this.getCompletion() + ")";
            }
        }

        public Associational.AssociationalName getAssociationalName() {
            return this.associationalName;
        }

        public void setAssociationalName(AssociationalName associationalName) {
            this.associationalName = associationalName;
        }

        // Equality depends only on associationalName, compared recursively down to the
        // completion's size and field.
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Associational)) {
                return false;
            } else {
                Associational other = (Associational) o;
                if (!other.canEqual(this)) {
                    return false;
                } else {
                    Object this$associationalName = this.getAssociationalName();
                    Object other$associationalName = other.getAssociationalName();
                    if (this$associationalName == null) {
                        if (other$associationalName != null) {
                            return false;
                        }
                    } else if (!this$associationalName.equals(other$associationalName)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        protected boolean canEqual(Object other) {
            return other instanceof Associational;
        }

        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            Object $associationalName = this.getAssociationalName();
            result = result * 59 + ($associationalName == null ? 43 : $associationalName.hashCode());
            return result;
        }

        public String toString() {
            return "AssociationalBO.Associational(associationalName=" + this.getAssociationalName() + ")";
        }
    }
    public  AssociationalReader getAssociationalReader() {
        return this.associationalReader;
    }

    public Associational getSuggest() {
        return this.suggest;
    }

    public void setAssociationalReader(AssociationalReader associationalReader) {
        this.associationalReader = associationalReader;
    }

    public void setSuggest(Associational suggest) {
        this.suggest = suggest;
    }

    // Includes the reader in the comparison. Two objects with equal suggest trees still differ
    // when their readers are unequal under AssociationalReader's own equals.
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AssociationalBO)) {
            return false;
        } else {
            AssociationalBO other = (AssociationalBO) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                label44:
                {
                    Object this$associationalReader = this.getAssociationalReader();
                    Object other$associationalReader = other.getAssociationalReader();
                    if (this$associationalReader == null) {
                        if (other$associationalReader == null) {
                            break label44;
                        }
                    } else if (this$associationalReader.equals(other$associationalReader)) {
                        break label44;
                    }

                    return false;
                }

                Object this$suggest = this.getSuggest();
                Object other$suggest = other.getSuggest();
                if (this$suggest == null) {
                    if (other$suggest != null) {
                        return false;
                    }
                } else if (!this$suggest.equals(other$suggest)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof AssociationalBO;
    }

    // Before init both parts are null and the hash is (1*59+43)*59+43 = 6061. After init it also
    // depends on AssociationalReader's hashCode.
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $associationalReader = this.getAssociationalReader();
        result = result * 59 + ($associationalReader == null ? 43 : $associationalReader.hashCode());
        Object $suggest = this.getSuggest();
        result = result * 59 + ($suggest == null ? 43 : $suggest.hashCode());
        return result;
    }

    // Prints the reader as well, even though the JSON output leaves it out.
    public String toString() {
        return "AssociationalBO(associationalReader=" + this.getAssociationalReader() + ", suggest=" + this.getSuggest() + ")";
    }
}
