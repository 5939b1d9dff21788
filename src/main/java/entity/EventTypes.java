/*
 * Fixed set of event categories; adding or reordering constants changes their ordinal values,
 * which matters wherever ordinals are stored.
 */
package entity;

@SuppressWarnings("PMD")
public enum EventTypes { 
        MEETING
       ,CONFERENCE 
       ,SALES
       ,INCENTIVE
       ,EXHIBITION
       ,TRAINING
       ,BUSINESS
       ,STORE_VISIT
       ,RESEARCH
       ,FIELD_STUDY
       ,WORKSHOP
       ,RELOCATION
       ,RECRUITMENT
       ,BUSINESS_DEVELOPMENT_MEETINGS
       ,BUSINESS_MEETINGS
       ,FACILITATOR;
    
  }
