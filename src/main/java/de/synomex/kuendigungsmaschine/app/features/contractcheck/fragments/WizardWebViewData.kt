/*
 * Builds a complete HTML page, as one string, that runs a bank-connection form from api.xs2a.com
 * inside a web view. The page loads the service's stylesheet and script, adds its own styles
 * scoped under #contract-check-app, and places an empty XS2A-Form container whose data-xs2a
 * attribute carries the session key. An inline script registers finish, abort and error handlers
 * that forward to a global Android object. It then starts the form with xs2a.init(), so the result
 * of the session reaches the app only through those three calls.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments

/**
 * Inserts the key as-is through the Kotlin string template, so the key must already fit inside a
 * double-quoted HTML attribute. Because the raw string interpolates, any later CSS or script text
 * containing a dollar sign followed by a name would also be replaced, and such text needs an
 * escape. The three handlers are registered before init() runs. The error handler forwards only
 * errorCode and drops messages and recoverable. trimIndent() removes the shared leading
 * indentation. Relative image URLs such as /img/icons/success-icon.png resolve against whatever
 * base URL the string is loaded with.
 */
fun createWizardContent(wizardSessionKey: String): String = """
        <html>
            <head>
            <link rel="stylesheet" href="https://api.xs2a.com/xs2a.css">
            <style>
                #contract-check-app {
                line-height: 1.4em;
                font-size: 14px;
                font-family: 'Open Sans', Arial, Helvetica, sans-serif;
                /* CONTENT */
                }
                @media (min-width: 768px) {
                #contract-check-app {
                font-size: 16px;
                }
                }
                #contract-check-app .vc-progress-bar-list {
                font-size: 14px;
                white-space: nowrap;
                padding-left: 0;
                display: flex;
                justify-content: space-between;
                flex-flow: row wrap;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-progress-bar-list {
                display: block;
                }
                }
                #contract-check-app .vc-progress-bar-list li {
                position: relative;
                }
                #contract-check-app .vc-progress-bar-list li.active {
                font-weight: bold;
                }
                #contract-check-app .vc-progress-bar-list li.active .nav-icon {
                color: #f25c00;
                border-color: #f25c00;
                }
                #contract-check-app .vc-progress-bar-list li .nav-icon {
                width: 56px;
                height: 56px;
                border: 2px solid #333;
                border-radius: 50%;
                color: #333;
                display: flex;
                align-items: center;
                justify-content: center;
                }
                #contract-check-app .vc-progress-bar-list li .nav-icon svg {
                width: 32px;
                height: 32px;
                display: inline-block;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-progress-bar-list li {
                position: relative;
                margin-right: 70px;
                }
                #contract-check-app .vc-progress-bar-list li::after {
                content: '';
                position: absolute;
                bottom: 11px;
                left: 100%;
                margin-left: 10px;
                padding: 0 10px 0 14px;
                border-bottom: 1px solid #333;
                width: 50px;
                }
                #contract-check-app .vc-progress-bar-list li:last-child::after {
                border: none;
                }
                }
                #contract-check-app .vc-progress-bar-list li .feedback-icon {
                color: #fff;
                display: block;
                vertical-align: middle;
                position: absolute;
                right: 0;
                bottom: 0;
                height: 16px;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-progress-bar-list li .feedback-icon {
                line-height: 20px;
                text-align: center;
                height: auto;
                position: relative;
                }
                }
                #contract-check-app .vc-progress-bar-list li .feedback-icon svg {
                width: 16px;
                height: 16px;
                display: inline-block;
                }
                #contract-check-app .vc-progress-bar-list li.done .feedback-icon {
                color: #7ce684;
                }
                #contract-check-app .vc-progress-bar-item {
                display: inline-block;
                }
                #contract-check-app .vc-wrapper {
                margin: 0 auto;
                max-width: 800px;
                }
                #contract-check-app .btn-ghost {
                border: 1px solid #f25c00;
                padding-left: 30px;
                padding-right: 30px;
                font-size: 14px;
                border-radius: 10px;
                color: #f25c00;
                }
                #contract-check-app .btn-ghost:hover,
                #contract-check-app .btn-ghost:active,
                #contract-check-app .btn-ghost:focus {
                background-color: #f25c00;
                color: #fff;
                }
                #contract-check-app .vc-content {
                margin-top: 0;
                margin-bottom: 20px;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-content {
                margin-bottom: 40px;
                }
                }
                #contract-check-app .vc-content h1 {
                font-weight: 600;
                font-size: 22px;
                line-height: 1.4em;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-content h1 {
                font-size: 30px;
                }
                }
                #contract-check-app .vc-bank-search-wrapper {
                position: relative;
                max-width: 380px;
                margin-top: 35px;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-bank-search-wrapper {
                margin-top: 70px;
                max-width: 100%;
                }
                }
                #contract-check-app #XS2A-Form .xs2a-form-line {
                padding: .5em 0;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line label {
                width: 100%;
                margin: .5em 0;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line.xs2a-description {
                padding: 0;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line.xs2a-radio > div {
                margin-bottom: 1em;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line.xs2a-radio input[type='radio'] {
                margin-right: 10px;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line.xs2a-checkbox input[type='checkbox'] {
                float: left;
                width: 5%;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line.xs2a-checkbox label {
                width: 90%;
                margin: 0;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line.xs2a-error {
                background-color: #fff;
                color: #eb3b3b;
                border: 1px solid #eb3b3b;
                margin-top: 1em;
                padding: .5em;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button {
                display: inline-block;
                margin-bottom: 0;
                font-weight: normal;
                text-align: center;
                white-space: nowrap;
                vertical-align: middle;
                touch-action: manipulation;
                cursor: pointer;
                background-image: none;
                border: 1px solid transparent;
                padding: 6px 12px;
                font-size: 16px;
                line-height: 1.875;
                border-radius: 4px;
                -webkit-user-select: none;
                -moz-user-select: none;
                -ms-user-select: none;
                user-select: none;
                color: #fff;
                background-color: #f25c00;
                border-color: #f25c00;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button:focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button:active:focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button.active:focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button.focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button:active.focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button.active.focus {
                outline: 5px auto -webkit-focus-ring-color;
                outline-offset: -2px;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button:hover,
                #contract-check-app #XS2A-Form .xs2a-form-line button:focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button.focus {
                color: #aaa;
                text-decoration: none;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button:active,
                #contract-check-app #XS2A-Form .xs2a-form-line button.active {
                background-image: none;
                outline: 0;
                -webkit-box-shadow: inset 0 3px 5px rgba(0, 0, 0, 0.125);
                box-shadow: inset 0 3px 5px rgba(0, 0, 0, 0.125);
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button.disabled,
                #contract-check-app #XS2A-Form .xs2a-form-line button[disabled],
                fieldset[disabled] #contract-check-app #XS2A-Form .xs2a-form-line button {
                cursor: not-allowed;
                opacity: 0.65;
                filter: alpha(opacity=65);
                -webkit-box-shadow: none;
                box-shadow: none;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button:focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button.focus {
                color: #fff;
                background-color: #bf4900;
                border-color: #722c00;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button:hover {
                color: #fff;
                background-color: #bf4900;
                border-color: #b54500;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button:active,
                #contract-check-app #XS2A-Form .xs2a-form-line button.active,
                .open > .dropdown-toggle#contract-check-app #XS2A-Form .xs2a-form-line button {
                color: #fff;
                background-color: #bf4900;
                background-image: none;
                border-color: #b54500;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button:active:hover,
                #contract-check-app #XS2A-Form .xs2a-form-line button.active:hover,
                .open > .dropdown-toggle#contract-check-app #XS2A-Form .xs2a-form-line button:hover,
                #contract-check-app #XS2A-Form .xs2a-form-line button:active:focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button.active:focus,
                .open > .dropdown-toggle#contract-check-app #XS2A-Form .xs2a-form-line button:focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button:active.focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button.active.focus,
                .open > .dropdown-toggle#contract-check-app #XS2A-Form .xs2a-form-line button.focus {
                color: #fff;
                background-color: #9b3b00;
                border-color: #722c00;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button.disabled:hover,
                #contract-check-app #XS2A-Form .xs2a-form-line button[disabled]:hover,
                fieldset[disabled] #contract-check-app #XS2A-Form .xs2a-form-line button:hover,
                #contract-check-app #XS2A-Form .xs2a-form-line button.disabled:focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button[disabled]:focus,
                fieldset[disabled] #contract-check-app #XS2A-Form .xs2a-form-line button:focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button.disabled.focus,
                #contract-check-app #XS2A-Form .xs2a-form-line button[disabled].focus,
                fieldset[disabled] #contract-check-app #XS2A-Form .xs2a-form-line button.focus {
                background-color: #f25c00;
                border-color: #f25c00;
                }
                #contract-check-app #XS2A-Form .xs2a-form-line button .badge {
                color: #f25c00;
                background-color: #fff;
                }
                #contract-check-app #XS2A-Form .xs2a-completion-results {
                border: 1px solid #e0e0e0;
                border-bottom-left-radius: 5px;
                border-bottom-right-radius: 5px;
                background: white;
                overflow: scroll;
                max-height: 300px;
                }
                #contract-check-app #XS2A-Form .xs2a-completion-result-active {
                background-color: #f5f5f5;
                }
                #contract-check-app .xs2a-form-line.xs2a-text input,
                #contract-check-app .xs2a-form-line.xs2a-select select,
                #contract-check-app .vc-banksearch-input {
                width: 100%;
                height: 45px;
                padding-right: 45px;
                color: #333;
                border: solid 1px #b3b3b3;
                margin-bottom: 10px;
                }
                #contract-check-app .xs2a-form-line.xs2a-text input:focus,
                #contract-check-app .xs2a-form-line.xs2a-select select:focus,
                #contract-check-app .vc-banksearch-input:focus {
                border-color: #737373 !important;
                box-shadow: 3px 3px 15px 0 rgba(0, 0, 0, 0.2) !important;
                }
                #contract-check-app .xs2a-form-line.xs2a-text input.has-error,
                #contract-check-app .xs2a-form-line.xs2a-select select.has-error,
                #contract-check-app .vc-banksearch-input.has-error {
                border: solid 2px #ff8080;
                position: relative;
                }
                #contract-check-app .xs2a-form-line.xs2a-text input.has-error + .feedback-error,
                #contract-check-app .xs2a-form-line.xs2a-select select.has-error + .feedback-error,
                #contract-check-app .vc-banksearch-input.has-error + .feedback-error {
                color: #eb3b3b;
                display: block;
                vertical-align: middle;
                position: absolute;
                right: 0;
                bottom: 0;
                height: 16px;
                }
                @media (min-width: 768px) {
                #contract-check-app .xs2a-form-line.xs2a-text input.has-error + .feedback-error,
                #contract-check-app .xs2a-form-line.xs2a-select select.has-error + .feedback-error,
                #contract-check-app .vc-banksearch-input.has-error + .feedback-error {
                line-height: 42px;
                text-align: center;
                height: auto;
                position: relative;
                }
                }
                #contract-check-app .xs2a-form-line.xs2a-text input.has-error + .feedback-error svg,
                #contract-check-app .xs2a-form-line.xs2a-select select.has-error + .feedback-error svg,
                #contract-check-app .vc-banksearch-input.has-error + .feedback-error svg {
                width: 16px;
                height: 16px;
                display: inline-block;
                }
                #contract-check-app .xs2a-form-line.xs2a-text input + .feedback-error,
                #contract-check-app .xs2a-form-line.xs2a-select select + .feedback-error,
                #contract-check-app .vc-banksearch-input + .feedback-error {
                display: none;
                }
                #contract-check-app .xs2a-form-line.xs2a-text input,
                #contract-check-app .xs2a-form-line.xs2a-select select {
                padding: 6px 12px;
                }
                #contract-check-app .error-info {
                color: #eb3b3b;
                }
                #contract-check-app .bank-credentials {
                position: relative;
                }
                #contract-check-app .bank-credentials .vc-banksearch-input.has-error {
                border: solid 2px #eb3b3b;
                position: relative;
                }
                #contract-check-app .bank-credentials .vc-banksearch-input.has-error + .feedback-error {
                color: #eb3b3b;
                display: block;
                vertical-align: middle;
                position: absolute;
                right: 10px;
                top: 4px;
                height: 16px;
                }
                #contract-check-app .bank-credentials .vc-banksearch-input.has-error + .feedback-error svg {
                width: 16px;
                height: 16px;
                display: inline-block;
                }
                #contract-check-app .bank-credentials .vc-banksearch-input + .feedback-error {
                display: none;
                }
                #contract-check-app .label-checkbox {
                display: block;
                margin-left: 23px;
                font-weight: 400;
                }
                #contract-check-app .label-checkbox input {
                margin-left: -23px;
                width: 20px;
                display: inline-block;
                }
                #contract-check-app .vc-input-icon {
                position: absolute;
                right: 20px;
                top: 13px;
                }
                #contract-check-app .success .vc-input-icon {
                content: url("/img/icons/success-icon.png");
                }
                #contract-check-app .error .vc-input-icon {
                content: url("/img/icons/error-icon.png");
                }
                #contract-check-app #vc-input-wrapper {
                margin-top: 70px;
                }
                #contract-check-app .vc-btn-wrapper {
                margin-top: 40px;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-btn-wrapper {
                margin-top: 100px;
                }
                }
                #contract-check-app .vc-data-sec {
                margin-top: 40px;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-data-sec {
                margin-top: 170px;
                }
                }
                #contract-check-app .loader {
                height: 4px;
                max-width: 100%;
                position: relative;
                overflow: hidden;
                background-color: #ddd;
                }
                #contract-check-app .loader::before {
                display: block;
                position: absolute;
                content: "";
                left: -200px;
                width: 200px;
                height: 4px;
                background-color: #f25c00;
                animation: loading 2s linear infinite;
                }
                @keyframes loading {
                from {
                left: -260px;
                width: 30%;
                }
                50% {
                width: 30%;
                }
                70% {
                width: 70%;
                }
                80% {
                left: 50%;
                }
                95% {
                left: 120%;
                }
                to {
                left: 100%;
                }
                }
                #contract-check-app .vc-waiting-txt {
                font-size: 16px;
                line-height: 1.4em;
                text-align: center;
                margin-top: 30px;
                margin-bottom: 15px;
                }
                #contract-check-app .vc-questions-wrapper {
                margin-top: 50px;
                text-align: center;
                visibility: hidden;
                opacity: 0;
                }
                #contract-check-app .vc-question-card {
                margin: 20px auto;
                position: relative;
                height: 300px;
                max-width: 780px;
                box-shadow: 3px 3px 15px 0 rgba(51, 51, 51, 0.16) !important;
                border-radius: 10px;
                font-size: 30px;
                line-height: 1.4em;
                padding: 30px 60px 30px 60px;
                }
                #contract-check-app .vc-question-button-wrapper {
                position: absolute;
                margin-left: auto;
                margin-right: auto;
                left: 0;
                right: 0;
                bottom: 60px;
                }
                #contract-check-app .vc-ready {
                font-size: 35px;
                font-weight: 600;
                line-height: 1.4em;
                margin-top: 30px;
                margin-bottom: 15px;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-ready {
                font-size: 80px;
                }
                }
                #contract-check-app .vc-contract-wrapper {
                margin-top: 60px;
                }
                #contract-check-app .vc-contract {
                border-radius: 20px;
                box-shadow: 0 0 15px 0 rgba(0, 0, 0, 0.15) !important;
                padding: 20px;
                margin-bottom: 20px;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-contract {
                padding: 20px 35px 12px;
                }
                }
                #contract-check-app .vc-contract hr {
                margin-left: -10px;
                margin-right: -10px;
                }
                #contract-check-app .vc-contract-title,
                #contract-check-app .vc-contract-fee {
                font-size: 20px;
                line-height: 1.4em;
                font-weight: 600;
                }
                #contract-check-app .vc-contract-title {
                overflow-wrap: break-word;
                hyphens: auto;
                max-width: 70%;
                }
                #contract-check-app .vc-contract-fee {
                white-space: nowrap;
                }
                #contract-check-app .vc-contract-paymentinfo {
                float: right;
                text-align: right;
                margin: 0 10px 10px 20px;
                }
                #contract-check-app .vc-contract-last-booking-date {
                font-size: 14px;
                line-height: 1.4em;
                }
                #contract-check-app .vc-contract-last-booking-btn {
                margin-top: 10px;
                }
                #contract-check-app .vc-contract-checkbox-wrapper {
                text-align: left;
                margin: 10px 0;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-contract-checkbox-wrapper {
                text-align: right;
                margin: 0;
                }
                }
                #contract-check-app .vc-contract-checkbox-wrapper .form-check-label {
                font-weight: 400;
                }
                #contract-check-app .vc-contract-manual {
                border-radius: 20px;
                box-shadow: 3px 3px 15px 0 rgba(0, 0, 0, 0.15);
                padding: 20px;
                margin-bottom: 20px;
                border: 2px solid #4d7686;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-contract-manual {
                padding: 20px 35px;
                }
                }
                #contract-check-app .vc-contract-manual-btn-box {
                margin-top: 15px;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-contract-manual-btn-box {
                margin-top: 0;
                }
                }
                #contract-check-app .vc-contract-btn-wrapper {
                float: right;
                }
                #contract-check-app .vc-contract-edit {
                border-radius: 20px;
                box-shadow: 3px 3px 15px 0 rgba(0, 0, 0, 0.15);
                padding: 20px;
                margin-bottom: 20px;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-contract-edit {
                padding: 20px 35px;
                }
                }
                #contract-check-app .vc-contract-add-btn {
                border-radius: 20px;
                border: 2px solid #4d7686;
                box-shadow: 3px 3px 15px 0 rgba(0, 0, 0, 0.15);
                text-align: center;
                padding: 15px;
                cursor: pointer;
                }
                #contract-check-app .vc-contract-add-btn-disabled {
                opacity: .5;
                cursor: default;
                }
                #contract-check-app .vc-contract-input {
                background-color: #f5f5f5;
                border-radius: 5px;
                border: none;
                width: 100%;
                height: 44px;
                padding: 7px 10px;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-contract-input {
                padding: 7px 25px;
                }
                }
                #contract-check-app .vc-contract-input-disabled {
                opacity: .3;
                }
                #contract-check-app .vc-contract-input.bordered {
                border: 1px solid #333;
                }
                #contract-check-app .input-group .vc-contract-input {
                border-top-right-radius: 0;
                border-bottom-right-radius: 0;
                }
                #contract-check-app .input-group-addon {
                border: none;
                }
                #contract-check-app .vc-modal {
                text-align: center;
                }
                #contract-check-app .vc-modal h3 {
                font-weight: 600;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-modal::before {
                display: inline-block;
                vertical-align: middle;
                content: " ";
                height: 100%;
                }
                }
                #contract-check-app .vc-modal .modal-dialog {
                display: inline-block;
                text-align: left;
                vertical-align: middle;
                }
                @media (min-width: 768px) {
                #contract-check-app .vc-modal .modal-dialog {
                margin-top: -25%;
                }
                }
                #contract-check-app .margin-t {
                margin-top: 15px;
                }
                #contract-check-app .autosuggest__input {
                outline: none;
                position: relative;
                display: block;
                }
                #contract-check-app .autosuggest__input.autosuggest__input-open {
                border-bottom-left-radius: 0;
                border-bottom-right-radius: 0;
                margin-bottom: 0;
                }
                #contract-check-app .autosuggest__results-container {
                position: relative;
                width: 100%;
                }
                #contract-check-app .autosuggest__results {
                position: absolute;
                z-index: 10;
                width: 100%;
                border: 1px solid #e0e0e0;
                border-bottom-left-radius: 5px;
                border-bottom-right-radius: 5px;
                background: white;
                padding: 0;
                overflow: scroll;
                max-height: 300px;
                }
                #contract-check-app .autosuggest__results ul {
                list-style: none;
                padding-left: 0;
                margin: 0;
                }
                #contract-check-app .autosuggest__results .autosuggest__results_item {
                cursor: pointer;
                padding: 10px 15px;
                }
                #contract-check-app .autosuggest__results .autosuggest__results_title {
                color: #333;
                font-size: 11px;
                margin-left: 0;
                padding: 15px 13px 5px;
                border-top: 1px solid lightgray;
                }
                #contract-check-app .autosuggest__results .autosuggest__results_item:active,
                #contract-check-app .autosuggest__results .autosuggest__results_item:hover,
                #contract-check-app .autosuggest__results .autosuggest__results_item:focus,
                #contract-check-app .autosuggest__results .autosuggest__results_item.autosuggest__results_item-highlighted {
                background-color: #f5f5f5;
                }
                #contract-check-app .autosuggest ul:nth-child(1) > .autosuggest__results_title {
                border-top: none;
                }
                #contract-check-app .toggles {
                width: 34px;
                text-align: center;
                float: left;
                position: relative;
                margin-right: 10px;
                }
                #contract-check-app .toggles .ios-toggle {
                position: absolute;
                left: -5000px;
                height: 0;
                width: 0;
                opacity: 0;
                border: none;
                outline: none;
                }
                #contract-check-app .toggles .ios-toggle:active {
                position: absolute;
                left: -5000px;
                height: 0;
                width: 0;
                opacity: 0;
                border: none;
                outline: none;
                }
                #contract-check-app .toggles .checkbox-label {
                display: block;
                position: relative;
                padding: 10px;
                font-size: 12px;
                line-height: 16px;
                width: 100%;
                height: 20px;
                border-radius: 10px;
                cursor: pointer;
                }
                #contract-check-app .toggles .checkbox-label::before {
                content: '';
                display: block;
                position: absolute;
                z-index: 1;
                line-height: 20px;
                text-indent: 40px;
                height: 20px;
                width: 20px;
                border-radius: 100%;
                top: 0;
                left: 0;
                right: auto;
                background: white;
                box-shadow: 0 0 4px rgba(0, 0, 0, 0.4);
                }
                #contract-check-app .toggles .ios-toggle:checked + .checkbox-label::before {
                left: calc(100% - 20px);
                }
                #contract-check-app .toggles .ios-checkbox + .checkbox-label {
                box-shadow: inset 0 0 0 0 #4bd964, 0 0 0 2px #e5e5ea;
                }
                #contract-check-app .toggles .ios-checkbox:checked + .checkbox-label {
                box-shadow: inset 0 0 0 18px #4bd964, 0 0 0 2px #4bd964;
                }
                #contract-check-app .toggles .ios-checkbox:checked + .checkbox-label::after {
                color: #4bd964;
                }
                #contract-check-app .recommendation-box {
                background-color: #f5f5f5;
                padding: 30px 0;
                }
                #contract-check-app .recommendation-box .logo {
                display: inline-block;
                margin: 0 25px;
                }
                #contract-check-app .recommendation-box .logo img {
                max-width: 100px;
                }
                #contract-check-app .close-icon {
                color: #333;
                text-decoration: none;
                }
                #contract-check-app .pull-outside {
                position: absolute;
                top: -10px;
                right: -10px;
                }
                #contract-check-app .wrapper-box {
                display: flex;
                justify-content: space-between;
                flex-wrap: wrap;
                flex: 1 1 auto;
                position: relative;
                }
                #contract-check-app .wrapper-box .column-right {
                align-self: flex-end;
                width: 100%;
                }
                @media (min-width: 768px) {
                #contract-check-app .wrapper-box .column-right {
                width: auto;
                }
                }
            </style>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
            <script src="https://api.xs2a.com/xs2a.js"></script>
        </head>
            <body>
            <div id="contract-check-app">
                <div id="XS2A-Form" data-xs2a="$wizardSessionKey"></div>
                    <script>
                    xs2a.finish(() => Android.finish());
                    xs2a.abort(() => Android.abort());
                    xs2a.error((errorCode, messages, recoverable) => Android.error(errorCode));
    
                    xs2a.init();
                    </script>
                </div>
            </body>
        </html>
        """.trimIndent()
