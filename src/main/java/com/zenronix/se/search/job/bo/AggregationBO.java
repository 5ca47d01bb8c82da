/*
 * Builds a fixed aggregation request and turns it into JSON through fastjson. The request has
 * three terms groupings, on vendor_name.keyword, l3_category_name.keyword and brand_name.keyword,
 * and two cardinality counts on commodity_id, one of which also carries precision_threshold 40000.
 * Every nested class is a non-static inner class, so each is created through an enclosing
 * instance, which the constructors here do. fastjson reads the getters for the values and the
 * @JSONType orders lists for key order. equals, hashCode and toString walk the same tree section
 * by section, comparing by value.
 */
package com.zenronix.se.search.job.bo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Names all five properties, so fastjson writes the three groupings first, then books_count, then
 * total_size.
 */
@JSONType(orders = {"group_by_vendor_name","group_by_l3_category_name" ,"group_by_brand_name","books_count","total_size"})
public class AggregationBO {
    // Each field becomes one named entry in the JSON. A field left null is dropped from the output
    // under fastjson's default settings, so that entry disappears from the request.
    private Category group_by_vendor_name;
    private Category group_by_l3_category_name;
    private Category group_by_brand_name;
    // books_count and total_size both point at commodity_id by default but differ in shape:
    // Count's cardinality also writes precision_threshold, while TotalSize's writes only field.
    private Count books_count;
    private TotalSize total_size;

    // Fills all five sections. Each keyword field string becomes terms.field of its Category, and
    // both counts are given commodity_id as their field.
    public AggregationBO() {
        this.group_by_vendor_name = new Category("vendor_name.keyword");
        this.group_by_l3_category_name = new Category("l3_category_name.keyword");
        this.group_by_brand_name = new Category("brand_name.keyword");
        this.books_count = new Count("commodity_id");
        this.total_size = new TotalSize("commodity_id");
    }

    // Sets only total_size, on the given field. The three groupings and books_count stay null, so
    // the JSON holds a total_size entry alone. In hashCode the three leading nulls each fold in
    // 43, giving 102, then 6061, then 357642.
    public AggregationBO(String string) {
       this.total_size = new TotalSize(string);
    }
    // Builds the default request and prints it to standard output. It asserts nothing, so it
    // passes whenever serialization does not throw.
    @Test
    public void test(){
        AggregationBO aggregationBO = new AggregationBO();
        // The second argument turns on pretty formatting, so the output is indented across lines
        // rather than written as one line.
        String content = JSON.toJSONString(aggregationBO,true);
        System.out.println(content);
    }

    // Wraps one cardinality section. Its Cardinality is created when the field is initialised, so
    // the constructor only has to set the field.
    public class Count {

        private Count.Cardinality cardinality = new Count.Cardinality();

        public Count(String field) {
            this.cardinality.setField(field);
        }

        public class Cardinality {
            /**
             * Starts at 40000 for every new Count. Count's constructor never changes it, so only
             * setPrecision_threshold can alter the value sent.
             */
            private Integer precision_threshold = 40000;
            private String field;

            public Cardinality() {
            }

            public Integer getPrecision_threshold() {
                return this.precision_threshold;
            }

            public String getField() {
                return this.field;
            }

            public void setPrecision_threshold(Integer precision_threshold) {
                this.precision_threshold = precision_threshold;
            }

            public void setField(String field) {
                this.field = field;
            }

            /**
             * Returns true only for a Count.Cardinality that accepts this one through canEqual and
             * whose precision_threshold and field both match, with null matching only null. A
             * TotalSize.Cardinality never matches, even with the same field, because it is a
             * separate type.
             */
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (!(o instanceof Cardinality)) {
                    return false;
                } else {
                    Cardinality other = (Cardinality)o;
                    if (!other.canEqual(this)) {
                        return false;
                    } else {
                        // Breaking out of the labelled block means the thresholds matched and the
                        // field check comes next. Falling through to the end of the block reaches
                        // return false.
                        label47: {
                            Object this$precision_threshold = this.getPrecision_threshold();
                            Object other$precision_threshold = other.getPrecision_threshold();
                            if (this$precision_threshold == null) {
                                if (other$precision_threshold == null) {
                                    break label47;
                                }
                            } else if (this$precision_threshold.equals(other$precision_threshold)) {
                                break label47;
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

            /**
             * equals calls this on the other object, so a subclass can override it to refuse
             * equality with its parent. Both sides must agree before any property is compared.
             */
            protected boolean canEqual(Object other) {
                return other instanceof Cardinality;
            }

            /**
             * Folds each property in as result*59 plus its hash, using 43 for null. With both
             * properties null this gives (1*59+43)*59+43 = 6061. A default Count starts from
             * 1*59+40000 = 40059 before the field's hash is folded in.
             */
            public int hashCode() {
                int PRIME = 59;
                int result = 1;
                Object $precision_threshold = this.getPrecision_threshold();
                result = result * 59 + ($precision_threshold == null ? 43 : $precision_threshold.hashCode());
                Object $field = this.getField();
                result = result * 59 + ($field == null ? 43 : $field.hashCode());
                return result;
            }

            public String toString() {
                return "AggregationBO.Count.Cardinality(precision_threshold=" + this.getPrecision_threshold() + ", field=" + this.getField() + ")";
            }
        }

        public Count.Cardinality getCardinality() {
            return this.cardinality;
        }

        /**
         * Replaces the whole section. With null, equals and hashCode take the null branch (hash
         * 43), and cardinality is left out of the JSON.
         */
        public void setCardinality(Cardinality cardinality) {
            this.cardinality = cardinality;
        }

        /**
         * Runs the same type check and canEqual handshake, then defers to Cardinality.equals for
         * its single property.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Count)) {
                return false;
            } else {
                Count other = (Count)o;
                if (!other.canEqual(this)) {
                    return false;
                } else {
                    Object this$cardinality = this.getCardinality();
                    Object other$cardinality = other.getCardinality();
                    if (this$cardinality == null) {
                        if (other$cardinality != null) {
                            return false;
                        }
                    } else if (!this$cardinality.equals(other$cardinality)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        protected boolean canEqual(Object other) {
            return other instanceof Count;
        }

        /**
         * A Count whose cardinality is null hashes to 1*59+43 = 102.
         */
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            Object $cardinality = this.getCardinality();
            result = result * 59 + ($cardinality == null ? 43 : $cardinality.hashCode());
            return result;
        }

        public String toString() {
            return "AggregationBO.Count(cardinality=" + this.getCardinality() + ")";
        }
    }

    // Same wrapper shape as Count, but its Cardinality carries only the field, so no
    // precision_threshold key is written.
    public class TotalSize {
        private TotalSize.Cardinality cardinality = new TotalSize.Cardinality();

        public TotalSize(String field) {
            this.cardinality.setField(field);
        }

        /**
         * Distinct from Count.Cardinality despite the shared simple name. Inside TotalSize, an
         * unqualified Cardinality resolves to this class.
         */
        public class Cardinality {

            private  String field;

            public Cardinality() {
            }


            public String getField() {
                return this.field;
            }

            public void setField(String field) {
                this.field = field;
            }

            /**
             * Compares field alone, after the type check and canEqual. Two instances whose fields
             * are both null count as equal.
             */
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (!(o instanceof Cardinality)) {
                    return false;
                } else {
                    TotalSize.Cardinality other = (TotalSize.Cardinality)o;
                    if (!other.canEqual(this)) {
                        return false;
                    } else {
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
                return other instanceof TotalSize.Cardinality;
            }

            /**
             * Has one property, so a null field gives 102, and otherwise the result is 59 plus the
             * field's hash.
             */
            public int hashCode() {
                int PRIME = 59;
                int result = 1;
                Object $field = this.getField();
                result = result * 59 + ($field == null ? 43 : $field.hashCode());
                return result;
            }

            public String toString() {
                return "AggregationBO.TotalSize.Cardinality(field=" + this.getField() + ")";
            }
        }
        public TotalSize.Cardinality getCardinality() {
            return this.cardinality;
        }

        public void setCardinality(TotalSize.Cardinality cardinality) {
            this.cardinality = cardinality;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof TotalSize)) {
                return false;
            } else {
                TotalSize other = (TotalSize)o;
                if (!other.canEqual(this)) {
                    return false;
                } else {
                    Object this$cardinality = this.getCardinality();
                    Object other$cardinality = other.getCardinality();
                    if (this$cardinality == null) {
                        if (other$cardinality != null) {
                            return false;
                        }
                    } else if (!this$cardinality.equals(other$cardinality)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        protected boolean canEqual(Object other) {
            return other instanceof TotalSize;
        }

        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            Object $cardinality = this.getCardinality();
            result = result * 59 + ($cardinality == null ? 43 : $cardinality.hashCode());
            return result;
        }

        public String toString() {
            return "AggregationBO.TotalSize(cardinality=" + this.getCardinality() + ")";
        }
    }


    // Describes one terms grouping on a given field, with a fixed two-key ordering of its buckets.
    public class Category {
        private Category.Terms terms = new Category.Terms();

        /**
         * Stores the field, then builds order as [{"_count":"desc"},{"_key":"asc"}]. Each sort key
         * sits in its own single-entry map, so the list position, not HashMap iteration, decides
         * that _count comes before _key in the output.
         */
        public Category(String string) {
            this.terms.setField(string);
            List<Map<String,String>> order = new ArrayList<>();
            Map<String,String> count = new HashMap<>();
            count.put("_count","desc");
            order.add(count);
            Map<String,String> key = new HashMap<>();
            key.put("_key","asc");
            order.add(key);
            this.terms.setOrder(order);
        }

        /**
         * Fixes the key order inside the terms object, so order is written last.
         */
        @JSONType(orders = {"shard_min_doc_count","field","size","show_term_doc_count_error","min_doc_count","order"})
        public class Terms {
            // These defaults go out with every grouping unless a setter replaces them:
            // shard_min_doc_count 0, size 100, show_term_doc_count_error false and min_doc_count
            // 1. order stays null until Category's constructor sets it.
            private Integer shard_min_doc_count = 0;
            private String field;
            private Integer size = 100;
            private Boolean show_term_doc_count_error = false;
            private Integer min_doc_count = 1;
            private List<Map<String,String>> order;

            public Terms() {
            }

            public Integer getShard_min_doc_count() {
                return this.shard_min_doc_count;
            }

            public String getField() {
                return this.field;
            }

            public Integer getSize() {
                return this.size;
            }

            public Boolean getShow_term_doc_count_error() {
                return this.show_term_doc_count_error;
            }

            public Integer getMin_doc_count() {
                return this.min_doc_count;
            }

            public List<Map<String, String>> getOrder() {
                return this.order;
            }

            public void setShard_min_doc_count(Integer shard_min_doc_count) {
                this.shard_min_doc_count = shard_min_doc_count;
            }

            public void setField(String field) {
                this.field = field;
            }

            public void setSize(Integer size) {
                this.size = size;
            }

            public void setShow_term_doc_count_error(Boolean show_term_doc_count_error) {
                this.show_term_doc_count_error = show_term_doc_count_error;
            }

            public void setMin_doc_count(Integer min_doc_count) {
                this.min_doc_count = min_doc_count;
            }

            // Stores the caller's list itself, not a copy. Later changes to that list therefore
            // show up in this object's JSON, equals and hashCode.
            public void setOrder(List<Map<String, String>> order) {
                this.order = order;
            }

            // Compares the six properties in declaration order and stops at the first mismatch.
            // order is compared with List.equals, so the same two maps in the reverse sequence
            // make two Terms unequal.
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (!(o instanceof Terms)) {
                    return false;
                } else {
                    Category.Terms other = (Category.Terms)o;
                    if (!other.canEqual(this)) {
                        return false;
                    } else {
                        Object this$shard_min_doc_count = this.getShard_min_doc_count();
                        Object other$shard_min_doc_count = other.getShard_min_doc_count();
                        if (this$shard_min_doc_count == null) {
                            if (other$shard_min_doc_count != null) {
                                return false;
                            }
                        } else if (!this$shard_min_doc_count.equals(other$shard_min_doc_count)) {
                            return false;
                        }

                        label73: {
                            Object this$field = this.getField();
                            Object other$field = other.getField();
                            if (this$field == null) {
                                if (other$field == null) {
                                    break label73;
                                }
                            } else if (this$field.equals(other$field)) {
                                break label73;
                            }

                            return false;
                        }

                        label66: {
                            Object this$size = this.getSize();
                            Object other$size = other.getSize();
                            if (this$size == null) {
                                if (other$size == null) {
                                    break label66;
                                }
                            } else if (this$size.equals(other$size)) {
                                break label66;
                            }

                            return false;
                        }

                        Object this$show_term_doc_count_error = this.getShow_term_doc_count_error();
                        Object other$show_term_doc_count_error = other.getShow_term_doc_count_error();
                        if (this$show_term_doc_count_error == null) {
                            if (other$show_term_doc_count_error != null) {
                                return false;
                            }
                        } else if (!this$show_term_doc_count_error.equals(other$show_term_doc_count_error)) {
                            return false;
                        }

                        label52: {
                            Object this$min_doc_count = this.getMin_doc_count();
                            Object other$min_doc_count = other.getMin_doc_count();
                            if (this$min_doc_count == null) {
                                if (other$min_doc_count == null) {
                                    break label52;
                                }
                            } else if (this$min_doc_count.equals(other$min_doc_count)) {
                                break label52;
                            }

                            return false;
                        }

                        Object this$order = this.getOrder();
                        Object other$order = other.getOrder();
                        if (this$order == null) {
                            if (other$order != null) {
                                return false;
                            }
                        } else if (!this$order.equals(other$order)) {
                            return false;
                        }

                        return true;
                    }
                }
            }

            protected boolean canEqual(Object other) {
                return other instanceof Category.Terms;
            }

            // Folds the six properties with factor 59 and null constant 43, in the same order
            // equals checks them. Terms that are equal therefore produce equal hashes.
            public int hashCode() {
                int PRIME = 59;
                int result = 1;
                Object $shard_min_doc_count = this.getShard_min_doc_count();
                result = result * 59 + ($shard_min_doc_count == null ? 43 : $shard_min_doc_count.hashCode());
                Object $field = this.getField();
                result = result * 59 + ($field == null ? 43 : $field.hashCode());
                Object $size = this.getSize();
                result = result * 59 + ($size == null ? 43 : $size.hashCode());
                Object $show_term_doc_count_error = this.getShow_term_doc_count_error();
                result = result * 59 + ($show_term_doc_count_error == null ? 43 : $show_term_doc_count_error.hashCode());
                Object $min_doc_count = this.getMin_doc_count();
                result = result * 59 + ($min_doc_count == null ? 43 : $min_doc_count.hashCode());
                Object $order = this.getOrder();
                result = result * 59 + ($order == null ? 43 : $order.hashCode());
                return result;
            }

            public String toString() {
                return "AggregationBO.Category.Terms(shard_min_doc_count=" + this.getShard_min_doc_count() + ", field=" + this.getField() + ", size=" + this.getSize() + ", show_term_doc_count_error=" + this.getShow_term_doc_count_error() + ", min_doc_count=" + this.getMin_doc_count() + ", order=" + this.getOrder() + ")";
            }
        }


        /**
         * Returns the live Terms object, so changes made through it alter what this Category
         * serializes.
         */
        public Category.Terms getTerms() {
            return this.terms;
        }

        public void setTerms(Terms terms) {
            this.terms = terms;
        }

        /**
         * Equality rests entirely on Terms, which is compared by value.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Category)) {
                return false;
            } else {
                Category other = (Category)o;
                if (!other.canEqual(this)) {
                    return false;
                } else {
                    Object this$terms = this.getTerms();
                    Object other$terms = other.getTerms();
                    if (this$terms == null) {
                        if (other$terms != null) {
                            return false;
                        }
                    } else if (!this$terms.equals(other$terms)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        protected boolean canEqual(Object other) {
            return other instanceof Category;
        }

        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            Object $terms = this.getTerms();
            result = result * 59 + ($terms == null ? 43 : $terms.hashCode());
            return result;
        }

        public String toString() {
            return "AggregationBO.Category(terms=" + this.getTerms() + ")";
        }
    }
    // fastjson reads these getters. Each name without the get prefix, first letter lowercased,
    // becomes the JSON key; for example getGroup_by_vendor_name yields group_by_vendor_name.
    public AggregationBO.Category getGroup_by_vendor_name() {
        return this.group_by_vendor_name;
    }

    public AggregationBO.Category getGroup_by_l3_category_name() {
        return this.group_by_l3_category_name;
    }

    public AggregationBO.Category getGroup_by_brand_name() {
        return this.group_by_brand_name;
    }

    public Count getBooks_count() {
        return this.books_count;
    }

    public TotalSize getTotal_size() {
        return this.total_size;
    }

    // Each setter replaces a whole section. Passing null drops that entry from the output under
    // fastjson's default handling.
    public void setGroup_by_vendor_name(Category group_by_vendor_name) {
        this.group_by_vendor_name = group_by_vendor_name;
    }

    public void setGroup_by_l3_category_name(Category group_by_l3_category_name) {
        this.group_by_l3_category_name = group_by_l3_category_name;
    }

    public void setGroup_by_brand_name(Category group_by_brand_name) {
        this.group_by_brand_name = group_by_brand_name;
    }

    public void setBooks_count(Count books_count) {
        this.books_count = books_count;
    }

    public void setTotal_size(TotalSize total_size) {
        this.total_size = total_size;
    }

    // Compares the five sections in the same order as the orders list and returns false at the
    // first one that differs. Two default-constructed instances are equal because every nested
    // equals compares values, not identity.
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AggregationBO)) {
            return false;
        } else {
            AggregationBO other = (AggregationBO)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                label71: {
                    Object this$group_by_vendor_name = this.getGroup_by_vendor_name();
                    Object other$group_by_vendor_name = other.getGroup_by_vendor_name();
                    if (this$group_by_vendor_name == null) {
                        if (other$group_by_vendor_name == null) {
                            break label71;
                        }
                    } else if (this$group_by_vendor_name.equals(other$group_by_vendor_name)) {
                        break label71;
                    }

                    return false;
                }

                Object this$group_by_l3_category_name = this.getGroup_by_l3_category_name();
                Object other$group_by_l3_category_name = other.getGroup_by_l3_category_name();
                if (this$group_by_l3_category_name == null) {
                    if (other$group_by_l3_category_name != null) {
                        return false;
                    }
                } else if (!this$group_by_l3_category_name.equals(other$group_by_l3_category_name)) {
                    return false;
                }

                Object this$group_by_brand_name = this.getGroup_by_brand_name();
                Object other$group_by_brand_name = other.getGroup_by_brand_name();
                if (this$group_by_brand_name == null) {
                    if (other$group_by_brand_name != null) {
                        return false;
                    }
                } else if (!this$group_by_brand_name.equals(other$group_by_brand_name)) {
                    return false;
                }

                Object this$books_count = this.getBooks_count();
                Object other$books_count = other.getBooks_count();
                if (this$books_count == null) {
                    if (other$books_count != null) {
                        return false;
                    }
                } else if (!this$books_count.equals(other$books_count)) {
                    return false;
                }

                Object this$total_size = this.getTotal_size();
                Object other$total_size = other.getTotal_size();
                if (this$total_size == null) {
                    if (other$total_size != null) {
                        return false;
                    }
                } else if (!this$total_size.equals(other$total_size)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof AggregationBO;
    }

    // Starts at 1 and folds in each section as result*59 plus its hash, or 43 for null. With all
    // five sections null the steps are 102, 6061, 357642, 21100921 and finally 1244954382, which
    // still fits in an int.
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $group_by_vendor_name = this.getGroup_by_vendor_name();
        result = result * 59 + ($group_by_vendor_name == null ? 43 : $group_by_vendor_name.hashCode());
        Object $group_by_l3_category_name = this.getGroup_by_l3_category_name();
        result = result * 59 + ($group_by_l3_category_name == null ? 43 : $group_by_l3_category_name.hashCode());
        Object $group_by_brand_name = this.getGroup_by_brand_name();
        result = result * 59 + ($group_by_brand_name == null ? 43 : $group_by_brand_name.hashCode());
        Object $books_count = this.getBooks_count();
        result = result * 59 + ($books_count == null ? 43 : $books_count.hashCode());
        Object $total_size = this.getTotal_size();
        result = result * 59 + ($total_size == null ? 43 : $total_size.hashCode());
        return result;
    }

    // Nested toString calls expand every section recursively, down to each field and default
    // value.
    public String toString() {
        return "AggregationBO(group_by_vendor_name=" + this.getGroup_by_vendor_name() + ", group_by_l3_category_name=" + this.getGroup_by_l3_category_name() + ", group_by_brand_name=" + this.getGroup_by_brand_name() + ", books_count=" + this.getBooks_count() + ", total_size=" + this.getTotal_size() + ")";
    }
}
